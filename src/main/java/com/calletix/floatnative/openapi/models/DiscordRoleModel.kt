/*
 * Pairs a server string with a role name, both read from JSON by Moshi.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class DiscordRoleModel(@Json(name = "server") val server: String, @Json(name = "roleName") val roleName: String)
