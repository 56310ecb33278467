/*
 * Sends the removal through the same companion playlist endpoint used for other playlists, with
 * the Watch Later playlist id supplied by the caller.
 */
package com.calletix.floatnative.viewmodels

import androidx.lifecycle.viewModelScope
import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.api.PlaylistRemoveRequest
import kotlinx.coroutines.launch

/**
 * Remove a video from the Watch Later playlist.
 */
fun VideoPlayerViewModel.removeVideoFromWatchLater(playlistId: String, videoId: String) {
    viewModelScope.launch {
        try {
            FloatplaneApi.companionApi.removeFromPlaylist(
                playlistId, 
                PlaylistRemoveRequest(videoId)
            )
        } catch (e: Exception) { 
            // Refetches playlists only if the remove call throws.
            fetchPlaylists() // refresh
        }
    }
}
