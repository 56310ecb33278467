/*
 * Pages through posts in one of two ways. With a creatorId it asks for that creator's posts by
 * offset, using the number already loaded. Without one it asks for the subscribed creators' posts
 * together, passing back the lastElements cursor the server returned for the previous page. init
 * loads the first page, then its watch progress, then the sidebar playlists. loadMore appends
 * further pages, guarded by isLoadingMore and moreFetchable. The playlist actions come from
 * TvSidebarViewModel, and each one reloads the playlists afterwards.
 */
package com.calletix.floatnative.viewmodels

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.openapi.models.BlogPostModelV3
import com.calletix.floatnative.openapi.models.ContentCreatorListLastItems
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

sealed class HomeFeedState {
    object Loading : HomeFeedState()
    data class Error(val message: String) : HomeFeedState()
    data class Content(val posts: List<BlogPostModelV3>) : HomeFeedState()
}

/**
 * The feed: posts of the subscribed creators, or of one creator (nav argument creatorId), or of
 * one of its channels (channelId), a page at a time.
 */
class HomeFeedViewModel(application: Application, savedStateHandle: SavedStateHandle) :
    TvSidebarViewModel(application) {
    /**
     * Read once from the saved state; a null creatorId selects the multi-creator feed, and
     * channelId is used only together with a creatorId.
     */
    private val creatorId: String? = savedStateHandle["creatorId"]
    private val channelId: String? = savedStateHandle["channelId"]

    private val _state = MutableStateFlow<HomeFeedState>(HomeFeedState.Loading)
    val state: StateFlow<HomeFeedState> = _state

    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore: StateFlow<Boolean> = _isLoadingMore

    /**
     * Filled by the first multi-creator fetch and reused for later pages; an empty list is fetched
     * again on the next page.
     */
    private var creatorIds: List<String> = emptyList()
    /**
     * The per-creator cursor from the last multi-creator response; it starts empty, which asks for
     * the first page.
     */
    private var lastElements: List<ContentCreatorListLastItems> = emptyList()
    private var moreFetchable = true

    init {
        viewModelScope.launch {
            try {
                // An empty list means an offset of 0 in single-creator mode.
                val first = fetchPage(emptyList())
                _state.value = HomeFeedState.Content(first)
                fetchWatchProgress(first.map { it.id })
            } catch (e: Exception) {
                _state.value = HomeFeedState.Error(e.message ?: "Failed to load the feed")
            }
            // Runs whether the first page loaded or failed.
            loadPlaylists()
        }
    }

    /** Appends the next page; does nothing while a page loads or when no more posts exist. */
    fun loadMore() {
        // Only a loaded feed can grow; while it is Loading or Error this does nothing.
        val current = _state.value as? HomeFeedState.Content ?: return
        if (_isLoadingMore.value || !moreFetchable) return
        // Set before the launch, so a second call arriving before the coroutine starts is already
        // refused.
        _isLoadingMore.value = true
        viewModelScope.launch {
            try {
                // The page is appended to the list captured before the launch.
                val page = fetchPage(current.posts)
                _state.value = HomeFeedState.Content(current.posts + page)
                fetchWatchProgress(page.map { it.id })
            } catch (e: Exception) {
                // On failure the feed keeps its posts, and the flag below is reset, so a later
                // call tries the same page again.
                e.printStackTrace()
            }
            _isLoadingMore.value = false
        }
    }

    private suspend fun fetchPage(loaded: List<BlogPostModelV3>): List<BlogPostModelV3> {
        if (creatorId != null) {
            val response = FloatplaneApi.contentV3.getCreatorBlogPosts(
                creatorId, channel = channelId, limit = PAGE_SIZE, fetchAfter = loaded.size
            )
            val posts = response.body()
            if (!response.isSuccessful || posts == null) throw Exception("Request failed: ${response.code()}")
            // A full page suggests more may exist: 20 posts gives true, 13 gives false and ends
            // paging.
            moreFetchable = posts.size == PAGE_SIZE
            return posts
        }
        if (creatorIds.isEmpty()) {
            val creators = FloatplaneApi.creatorV3.getCreators()
            creatorIds = creators.body()?.map { it.id }
                ?: throw Exception("Request failed: ${creators.code()}")
        }
        // Flattens the cursor into query parameters by creator index; for example, the first
        // creator "A" with last post "p" gives fetchAfter[0][creatorId]=A,
        // fetchAfter[0][blogPostId]=p and fetchAfter[0][moreFetchable]=true. blogPostId is left
        // out when it is null.
        val fetchAfter = mutableMapOf<String, String>()
        lastElements.forEachIndexed { i, last ->
            fetchAfter["fetchAfter[$i][creatorId]"] = last.creatorId
            last.blogPostId?.let { fetchAfter["fetchAfter[$i][blogPostId]"] = it }
            fetchAfter["fetchAfter[$i][moreFetchable]"] = last.moreFetchable.toString()
        }
        val response = FloatplaneApi.contentV3.getMultiCreatorBlogPosts(creatorIds, PAGE_SIZE, fetchAfter)
        val body = response.body()
        if (!response.isSuccessful || body == null) throw Exception("Request failed: ${response.code()}")
        // The new cursor replaces the old one, so the next page continues from this response.
        lastElements = body.lastElements
        // Paging goes on while at least one creator still has posts.
        moreFetchable = body.lastElements.any { it.moreFetchable }
        return body.blogPosts
    }

    /**
     * The playlists are reloaded after success or failure, so the sidebar shows what the server
     * holds.
     */
    fun addToPlaylist(playlistId: String, postId: String) {
        viewModelScope.launch {
            try { addToPlaylistCall(playlistId, postId) } catch (e: Exception) { e.printStackTrace() }
            loadPlaylists()
        }
    }

    fun removeFromPlaylist(playlistId: String, postId: String) {
        viewModelScope.launch {
            try { removeFromPlaylistCall(playlistId, postId) } catch (e: Exception) { e.printStackTrace() }
            loadPlaylists()
        }
    }

    fun createPlaylist(title: String) {
        viewModelScope.launch {
            try { createPlaylistCall(title) } catch (e: Exception) { e.printStackTrace() }
            loadPlaylists()
        }
    }

    private companion object {
        /**
         * Used as the page limit in both modes, and as the test for a full page in single-creator
         * mode.
         */
        const val PAGE_SIZE = 20
    }
}
