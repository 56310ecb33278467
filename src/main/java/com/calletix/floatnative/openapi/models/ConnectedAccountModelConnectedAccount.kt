/*
 * Holds a linked remote account's identifiers, nested inside ConnectedAccountModel.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * Only data is nullable; the ids and name are non-null strings.
 */
data class ConnectedAccountModelConnectedAccount(
    @Json(name = "id") val id: String,
    @Json(name = "remoteUserId") val remoteUserId: String,
    @Json(name = "remoteUserName") val remoteUserName: String,
    @Json(name = "data") val data: ConnectedAccountModelConnectedAccountData?
)
