/*
 * Holds one user's full record: username, display name, email and a nested ImageModel for the
 * profile image.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class UserInfoV2ResponseUsersInnerUser (

    @Json(name = "id")
    val id: String,

    @Json(name = "username")
    val username: String,

    @Json(name = "profileImage")
    val profileImage: ImageModel,

    @Json(name = "email")
    val email: String,

    @Json(name = "displayName")
    val displayName: String

)
