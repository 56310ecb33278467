/*
 * Has the same users shape as UserInfoV2Response and reuses its entry type.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class UserNamedV2Response (

    @Json(name = "users")
    val users: List<UserInfoV2ResponseUsersInner>

)
