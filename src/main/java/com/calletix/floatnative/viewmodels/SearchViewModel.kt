/*
 * The query text is held apart from the search: onQueryChange only stores it, and performSearch
 * runs it. Each search reads the enhanced-search setting and uses either the companion's search or
 * a search of each subscribed creator's posts, merged by release date. The result becomes Empty,
 * Content or Error, and watch progress is fetched for the results. lastFocusedId holds a post id
 * set by setLastFocusedId; nothing in this class reads it.
 */
package com.calletix.floatnative.viewmodels

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.openapi.models.BlogPostModelV3
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

sealed class SearchState {
    object Idle : SearchState()
    object Loading : SearchState()
    data class Empty(val query: String) : SearchState()
    data class Error(val message: String) : SearchState()
    data class Content(val results: List<BlogPostModelV3>) : SearchState()
}

/**
 * Search over the subscribed creators' posts, or the companion's full-text search when the
 * settings enable enhanced search.
 */
class SearchViewModel(application: Application) : TvSidebarViewModel(application) {
    private val _state = MutableStateFlow<SearchState>(SearchState.Idle)
    val state: StateFlow<SearchState> = _state

    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query

    private val _lastFocusedId = MutableStateFlow<String?>(null)
    val lastFocusedId: StateFlow<String?> = _lastFocusedId

    fun onQueryChange(query: String) {
        _query.value = query
    }

    fun setLastFocusedId(id: String?) {
        _lastFocusedId.value = id
    }

    fun performSearch() {
        val query = _query.value.trim()
        // A blank or all-space query leaves the state unchanged.
        if (query.isEmpty()) return
        _state.value = SearchState.Loading
        viewModelScope.launch {
            try {
                // The setting is read on each search, so a change applies to the next search
                // without recreating the view model.
                val results = if (SettingsViewModel.preferences(getApplication())
                        .getBoolean(SettingsViewModel.KEY_ENHANCED_SEARCH, false)
                ) {
                    val response = FloatplaneApi.companionApi.search(query)
                    response.body() ?: throw Exception("Search failed: ${response.code()}")
                } else {
                    // One request per creator, made in turn, with up to 20 posts each: three
                    // creators give at most 60 results. A creator whose response has no body adds
                    // nothing.
                    val creators = FloatplaneApi.creatorV3.getCreators()
                    (creators.body() ?: throw Exception("Search failed: ${creators.code()}"))
                        .flatMap { creator ->
                            FloatplaneApi.contentV3.getCreatorBlogPosts(creator.id, limit = 20, search = query)
                                .body().orEmpty()
                        }
                        .sortedByDescending { it.releaseDate }
                }
                // Empty carries the trimmed query so the screen can name it.
                _state.value = if (results.isEmpty()) SearchState.Empty(query) else SearchState.Content(results)
                // Also runs for an empty result, with an empty id list.
                fetchWatchProgress(results.map { it.id })
            } catch (e: Exception) {
                _state.value = SearchState.Error(e.message ?: "Search failed")
            }
        }
    }
}
