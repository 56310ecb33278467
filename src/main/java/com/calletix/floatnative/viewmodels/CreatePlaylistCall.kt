/*
 * Creates a playlist with the given name through the companion API and returns that call's result
 * unchanged.
 */
package com.calletix.floatnative.viewmodels

import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.api.PlaylistCreateRequest

suspend fun createPlaylistCall(name: String) =
    FloatplaneApi.companionApi.createPlaylist(PlaylistCreateRequest(name))
