/*
 * Two view models for playlists. PlaylistsViewModel fetches the list, one thumbnail per playlist
 * and remembers the selection. PlaylistDetailViewModel fetches one playlist's posts from the
 * companion API, then their watch progress, and reloads the sidebar playlists through
 * TvSidebarViewModel. Selecting a playlist and loading its posts are separate calls on the two
 * view models.
 */
package com.calletix.floatnative.viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.api.Playlist
import com.calletix.floatnative.openapi.models.BlogPostModelV3
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

sealed class PlaylistsState {
    object Loading : PlaylistsState()
    data class Error(val message: String) : PlaylistsState()
    /**
     * Selection lives inside Content, so each load() drops it: the new Content has
     * selectedPlaylist null.
     */
    data class Content(
        val playlists: List<Playlist>,
        /** Thumbnail URL of each playlist's first post, by playlist id. */
        val thumbnails: Map<String, String?>,
        val selectedPlaylist: Playlist? = null,
    ) : PlaylistsState()
}

/** The user's playlists with a thumbnail each. */
class PlaylistsViewModel : ViewModel() {
    private val _state = MutableStateFlow<PlaylistsState>(PlaylistsState.Loading)
    val state: StateFlow<PlaylistsState> = _state

    /** Fetches the current list anew, from the top; the screen calls it each time it is shown. */
    fun load() {
        _state.value = PlaylistsState.Loading
        viewModelScope.launch {
            _state.value = try {
                val response = loadPlaylistsCall()
                // A null body ends the whole load in Error, with the HTTP code.
                val playlists = response.body() ?: throw Exception("Failed to load playlists: ${response.code()}")
                // Thumbnails are fetched one playlist at a time; an empty playlist or a post
                // without a body or thumbnail gives null, while an exception from any request
                // turns the whole load into Error.
                val thumbnails = playlists.associate { playlist ->
                    playlist.id to playlist.videoIds.firstOrNull()?.let { postId ->
                        FloatplaneApi.contentV3.getBlogPost(postId).body()?.thumbnail?.path?.toString()
                    }
                }
                PlaylistsState.Content(playlists, thumbnails)
            } catch (e: Exception) {
                PlaylistsState.Error(e.message ?: "Failed to load playlists")
            }
        }
    }

    fun selectPlaylist(playlist: Playlist) {
        // Ignored unless the list is loaded.
        val current = _state.value as? PlaylistsState.Content ?: return
        // copy keeps the playlists and thumbnails and changes only the selection.
        _state.value = current.copy(selectedPlaylist = playlist)
    }
}

sealed class PlaylistDetailState {
    object Loading : PlaylistDetailState()
    data class Error(val message: String) : PlaylistDetailState()
    data class Content(val posts: List<BlogPostModelV3>) : PlaylistDetailState()
}

/** The posts of one playlist, with the TV sidebar for them. */
class PlaylistDetailViewModel(application: Application) : TvSidebarViewModel(application) {
    private val _state = MutableStateFlow<PlaylistDetailState>(PlaylistDetailState.Loading)
    val state: StateFlow<PlaylistDetailState> = _state

    fun loadPlaylistPosts(playlistId: String) {
        _state.value = PlaylistDetailState.Loading
        viewModelScope.launch {
            try {
                val response = FloatplaneApi.companionApi.getPlaylistPosts(playlistId)
                val posts = response.body() ?: throw Exception("Failed to load playlist: ${response.code()}")
                _state.value = PlaylistDetailState.Content(posts)
                // Progress is fetched after the posts are shown.
                fetchWatchProgress(posts.map { it.id })
            } catch (e: Exception) {
                _state.value = PlaylistDetailState.Error(e.message ?: "Failed to load playlist")
            }
            // Runs whether or not the posts loaded.
            loadPlaylists()
        }
    }
}
