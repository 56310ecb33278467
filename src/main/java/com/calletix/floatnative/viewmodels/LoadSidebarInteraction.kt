package com.calletix.floatnative.viewmodels

import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.openapi.models.BlogPostModelV3

/**
 * Loads the userInteraction for a post and merges it into the sidebar state.
 */
suspend fun TvSidebarViewModel.loadSidebarInteraction(post: BlogPostModelV3) {
    // Never throws: every failure path ends with the loading flag cleared below.
    try {
        val response = FloatplaneApi.contentV3.getBlogPost(post.id)
        if (response.isSuccessful && response.body() != null) {
            // Only the first interaction is used; a null or empty list yields null.
            val userInteraction = response.body()!!.userInteraction?.firstOrNull()
            // Read again after the request, since the sidebar may have closed or moved to another
            // post meanwhile.
            val current = _sidebarState.value
            // Only update if the user hasn't navigated to a different post
            if (current != null && current.post.id == post.id) {
                _sidebarState.value = current.copy(
                    userInteraction = userInteraction,
                    isLoading = false
                )
            }
            // Returning here skips the fallback below, which would otherwise rewrite the state.
            return
        }
    } catch (e: Exception) {
        // Fall through and clear the loading state
    }
    // Clear loading state if we're still on the same post
    val current = _sidebarState.value
    // Reached on an unsuccessful response, an empty body or an exception.
    if (current != null && current.post.id == post.id) {
        _sidebarState.value = current.copy(isLoading = false)
    }
}
