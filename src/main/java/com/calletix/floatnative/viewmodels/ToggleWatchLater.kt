/*
 * Adds the video to watch later and then refreshes playlists; if adding fails it returns early
 * without refreshing, and refresh failures are ignored.
 */
package com.calletix.floatnative.viewmodels

import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.api.WatchLaterAddRequest

internal suspend fun VideoPlayerViewModel.toggleWatchLater(videoId: String) {
    try {
        FloatplaneApi.companionApi.addToWatchLater(WatchLaterAddRequest(videoId))
    } catch (e: Exception) {
        return
    }

    try {
        fetchPlaylists()
    } catch (e: Exception) {
        // Failures are ignored
    }
}
