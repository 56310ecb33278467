/*
 * Short user form: id, username and profile image, without the email or display name.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class UserModel (

    @Json(name = "id")
    val id: String,

    @Json(name = "username")
    val username: String,

    @Json(name = "profileImage")
    val profileImage: ImageModel

)
