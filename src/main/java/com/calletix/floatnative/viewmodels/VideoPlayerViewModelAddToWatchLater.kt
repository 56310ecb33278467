package com.calletix.floatnative.viewmodels

import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.api.WatchLaterAddRequest

/**
 * Errors are swallowed; a failed add triggers a playlist re-fetch instead of surfacing the error.
 */
internal suspend fun VideoPlayerViewModel.addToWatchLater(videoId: String) {
    try {
        FloatplaneApi.companionApi.addToWatchLater(WatchLaterAddRequest(videoId))
    // Playlists are only re-fetched when the add fails
    } catch (_: Exception) { fetchPlaylists() }
}
