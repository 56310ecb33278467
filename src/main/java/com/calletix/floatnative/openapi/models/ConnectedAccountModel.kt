/*
 * Describes one external account service as read from JSON, with the linked account's details when
 * present.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * connectedAccount is nullable and separate from the connected Boolean.
 */
data class ConnectedAccountModel(
    @Json(name = "key") val key: String,
    @Json(name = "name") val name: String,
    @Json(name = "enabled") val enabled: Boolean,
    @Json(name = "iconWhite") val iconWhite: String,
    @Json(name = "connectedAccount") val connectedAccount: ConnectedAccountModelConnectedAccount?,
    @Json(name = "connected") val connected: Boolean,
    @Json(name = "isAccountProvider") val isAccountProvider: Boolean
)
