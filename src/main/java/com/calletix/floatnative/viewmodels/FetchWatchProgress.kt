package com.calletix.floatnative.viewmodels

import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.openapi.models.GetProgressRequest

/**
 * Fetches watch-progress fractions from Floatplane v3 in chunks of 20
 * and merges them into [watchProgress] WITHOUT clearing existing entries.
 */
suspend fun TvSidebarViewModel.fetchWatchProgress(ids: List<String>) {
    try {
        // Batches of 20 ids per request; 45 ids make three calls of 20, 20 and 5.
        ids.chunked(20).forEach { chunk ->
            val response = FloatplaneApi.contentV3.getProgress(
                GetProgressRequest(chunk, GetProgressRequest.ContentType.blogPost)
            )
            if (response.isSuccessful && response.body() != null) {
                val newEntries = response.body()!!
                    .associate { it.id to (it.progress / 100f).coerceIn(0f, 1f) }
                // Merging keeps entries from earlier chunks and calls; new values overwrite
                // matching ids.
                _watchProgress.value = _watchProgress.value + newEntries
            }
        }
    } catch (e: Exception) {
        // A failure stops the remaining chunks but keeps entries already merged.
        e.printStackTrace()
    }
}
