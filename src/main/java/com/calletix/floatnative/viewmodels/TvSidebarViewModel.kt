package com.calletix.floatnative.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.api.Playlist
import com.calletix.floatnative.api.WatchLaterAddRequest
import com.calletix.floatnative.openapi.models.BlogPostModelV3
import com.calletix.floatnative.openapi.models.ContentPostV3Response
import com.calletix.floatnative.openapi.models.UpdateProgressRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.IOException

/** Which page of the TV action sidebar shows. */
enum class SidebarView { Main, Playlists }

/** The post the TV sidebar acts on, with the user's interaction once it is loaded. */
data class SidebarState(
    val post: BlogPostModelV3,
    val userInteraction: ContentPostV3Response.UserInteraction? = null,
    val isLoading: Boolean = true,
    val currentView: SidebarView = SidebarView.Main,
)

/**
 * Shared by the screens that list posts: the user's playlists, watch progress of the listed posts,
 * Watch Later, and the TV action sidebar for one post.
 */
abstract class TvSidebarViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Internal so the loadSidebarInteraction extension can write it.
     */
    internal val _sidebarState = MutableStateFlow<SidebarState?>(null)
    val sidebarState: StateFlow<SidebarState?> = _sidebarState

    internal val _userPlaylists = MutableStateFlow<List<Playlist>>(emptyList())
    val userPlaylists: StateFlow<List<Playlist>> = _userPlaylists

    /**
     * Keyed by post id.
     */
    internal val _watchProgress = MutableStateFlow<Map<String, Float>>(emptyMap())
    val watchProgress: StateFlow<Map<String, Float>> = _watchProgress

    /** Reloads the playlists; a failed request keeps the ones shown. */
    suspend fun loadPlaylists() {
        try {
            val response = withCompanionRetry { fetchPlaylists() }
            // A successful response with no body empties the list.
            if (response.isSuccessful) _userPlaylists.value = response.body() ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Runs a companion API call, trying twice more after a network failure. */
    internal suspend fun <T> withCompanionRetry(block: suspend () -> T): T {
        // Three tries in all. The first two may fail with IOException, 300 ms apart; the error of
        // the last one reaches the caller. Other exceptions are not retried.
        repeat(2) {
            try {
                return block()
            } catch (e: IOException) {
                delay(300)
            }
        }
        return block()
    }

    /** Opens the sidebar on [post] and loads the user's interaction and progress for it. */
    fun openSidebar(post: BlogPostModelV3) {
        // A fresh state starts loading with no interaction, so the previous post's like never
        // shows on this one.
        _sidebarState.value = SidebarState(post)
        viewModelScope.launch {
            loadSidebarInteraction(post)
            fetchWatchProgress(listOf(post.id))
        }
    }

    fun closeSidebar() {
        _sidebarState.value = null
    }

    fun toggleSidebarView(view: SidebarView) {
        // Does nothing while the sidebar is closed.
        _sidebarState.value = _sidebarState.value?.copy(currentView = view)
    }

    fun toggleSidebarLike() {
        val current = _sidebarState.value ?: return
        val interaction = current.userInteraction
        // Like and dislike share one field, so liking replaces a dislike, and liking a liked post
        // clears it.
        val newInteraction = if (interaction == ContentPostV3Response.UserInteraction.like) null
        else ContentPostV3Response.UserInteraction.like
        // Shown at once, before the request; the helper gets the state and the interaction from
        // before the change.
        _sidebarState.value = current.copy(userInteraction = newInteraction)
        viewModelScope.launch { likeSidebarContent(newInteraction, current, interaction) }
    }

    fun toggleSidebarDislike() {
        val current = _sidebarState.value ?: return
        val newInteraction = if (current.userInteraction == ContentPostV3Response.UserInteraction.dislike) null
        else ContentPostV3Response.UserInteraction.dislike
        _sidebarState.value = current.copy(userInteraction = newInteraction)
        viewModelScope.launch { dislikeSidebarContent(newInteraction, current) }
    }

    fun togglePlaylistMembership(playlist: Playlist, post: BlogPostModelV3) {
        viewModelScope.launch { runPlaylistMembershipToggle(playlist, post) }
    }

    /** Adds [post] to Watch Later or takes it out; [onResult] gets true for an add. */
    fun toggleWatchLater(post: BlogPostModelV3, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            val watchLater = _userPlaylists.value.find { it.isWatchLater }
            // True when the post is not in Watch Later, or when no Watch Later playlist is known;
            // the post is then added.
            val added = watchLater?.videoIds?.contains(post.id) != true
            try {
                val response = withCompanionRetry {
                    when {
                        // With no known Watch Later playlist, the companion's add call is used.
                        watchLater == null -> FloatplaneApi.companionApi.addToWatchLater(WatchLaterAddRequest(post.id))
                        added -> addToWatchLater(watchLater, post)
                        else -> removeFromWatchLater(watchLater, post)
                    }
                }
                // onResult is not called on failure.
                if (response.isSuccessful) onResult(added)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Refetched even on failure, so the list matches the server.
            loadPlaylists()
        }
    }

    /** Saves the whole length of the post's first video as its progress. */
    fun markAsWatched(post: BlogPostModelV3) {
        // Posts without a video are ignored.
        val videoId = post.videoAttachments?.firstOrNull() ?: return
        viewModelScope.launch {
            try {
                val seconds = post.metadata.videoDuration.toInt()
                val response = FloatplaneApi.contentV3.updateProgress(
                    UpdateProgressRequest(videoId, UpdateProgressRequest.ContentType.video, seconds)
                )
                // Set to 1f only after the server accepted the progress.
                if (response.isSuccessful) _watchProgress.value = _watchProgress.value + (post.id to 1f)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
