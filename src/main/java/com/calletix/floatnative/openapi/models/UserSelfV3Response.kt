/*
 * Carries a user's id, username, email, display name and profile image; no field is nullable or
 * has a default.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class UserSelfV3Response (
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
