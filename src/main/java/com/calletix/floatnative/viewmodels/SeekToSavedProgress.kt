/*
 * Reads the saved progress, in seconds, from the video content endpoint and asks the player to
 * seek there.
 */
package com.calletix.floatnative.viewmodels

import com.calletix.floatnative.api.FloatplaneApi

suspend fun VideoPlayerViewModel.seekToSavedProgress(videoId: String) {
    try {
        val response = FloatplaneApi.contentV3.getVideoContent(videoId)
        if (response.isSuccessful && response.body() != null) {
             val progressSeconds = response.body()!!.progress ?: 0
             if (progressSeconds > 0) {
                 // Seconds become milliseconds, so 90 becomes 90000; zero or missing progress
                 // emits nothing.
                 _playerAction.emit(PlayerAction.Seek(progressSeconds * 1000L))
             }
        }
    } catch (e: Exception) { 
    }
}
