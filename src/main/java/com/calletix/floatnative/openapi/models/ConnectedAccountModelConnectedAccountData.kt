/*
 * Holds extra linked-account data made of a single Boolean flag.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class ConnectedAccountModelConnectedAccountData(
    @Json(name = "canJoinGuilds") val canJoinGuilds: Boolean
)
