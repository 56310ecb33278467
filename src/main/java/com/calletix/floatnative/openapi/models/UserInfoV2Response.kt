/*
 * Wraps the decoded users array of id-and-user entries.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class UserInfoV2Response (

    @Json(name = "users")
    val users: List<UserInfoV2ResponseUsersInner>

)
