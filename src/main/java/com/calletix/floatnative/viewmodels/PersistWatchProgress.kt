/*
 * Saves watch progress for a video in a coroutine on the view model scope, so the caller returns
 * at once and the request is cancelled with the view model.
 */
package com.calletix.floatnative.viewmodels

import android.util.Log

import androidx.lifecycle.viewModelScope
import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.openapi.models.UpdateProgressRequest
import kotlinx.coroutines.launch

fun VideoPlayerViewModel.persistWatchProgress(videoId: String, progressSeconds: Int) {
    viewModelScope.launch {
        try {
            FloatplaneApi.contentV3.updateProgress(
                UpdateProgressRequest(videoId, UpdateProgressRequest.ContentType.video, progressSeconds)
            )
            Log.d("VideoPlayerViewModel", "Saved progress: $progressSeconds for $videoId")
        } catch (e: Exception) {
            // Failures are only logged and nothing retries the save.
            Log.e("VideoPlayerViewModel", "Failed to save progress", e)
        }
    }
}
