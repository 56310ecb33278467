/*
 * Sends a request adding one video to a playlist through the companion API, and swallows any
 * exception once playlists are reloaded.
 */
package com.calletix.floatnative.viewmodels

import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.api.PlaylistAddRequest

internal suspend fun VideoPlayerViewModel.addToPlaylist(playlistId: String, videoId: String) {
    try {
        FloatplaneApi.companionApi.addToPlaylist(playlistId, PlaylistAddRequest(videoId))
    // Playlists are only re-fetched when the add fails
    } catch (_: Exception) { fetchPlaylists() }
}
