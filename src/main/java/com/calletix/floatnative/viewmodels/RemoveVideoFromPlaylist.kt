/*
 * Removes one video from a playlist in a coroutine on the view model scope, so the caller does not
 * wait for the request.
 */
package com.calletix.floatnative.viewmodels

import androidx.lifecycle.viewModelScope
import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.api.PlaylistRemoveRequest
import kotlinx.coroutines.launch

fun VideoPlayerViewModel.removeVideoFromPlaylist(playlistId: String, videoId: String) {
    viewModelScope.launch {
        try {
            FloatplaneApi.companionApi.removeFromPlaylist(
                playlistId, 
                PlaylistRemoveRequest(videoId)
            )
        } catch (e: Exception) { 
            // The playlists are refetched only when the remove call throws; a successful call
            // triggers no refresh here.
            fetchPlaylists() // refresh
        }
    }
}
