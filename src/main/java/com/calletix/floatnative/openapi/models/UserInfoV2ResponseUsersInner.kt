/*
 * Pairs an id string with its full user record in a users array.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class UserInfoV2ResponseUsersInner (

    @Json(name = "id")
    val id: String,

    @Json(name = "user")
    val user: UserInfoV2ResponseUsersInnerUser

)
