/*
 * Fetches playlists from the companion API, passing true as its single argument.
 */
package com.calletix.floatnative.viewmodels

import com.calletix.floatnative.api.FloatplaneApi

suspend fun loadPlaylistsCall() =
    FloatplaneApi.companionApi.getPlaylists(true)
