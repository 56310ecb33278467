/*
 * Creates a named playlist, then reloads playlists only when the response succeeds with a body.
 * Any exception is silently dropped.
 */
package com.calletix.floatnative.viewmodels

import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.api.PlaylistCreateRequest

internal suspend fun VideoPlayerViewModel.createPlaylist(name: String) {
    try {
        val response = FloatplaneApi.companionApi.createPlaylist(PlaylistCreateRequest(name))
        if (response.isSuccessful && response.body() != null) {
            fetchPlaylists()
        }
    } catch (_: Exception) {}
}
