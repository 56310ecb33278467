/*
 * Shows the history screen and forwards each chosen post id to the caller's playback callback,
 * leaving navigation to whoever built this destination.
 */
package com.calletix.floatnative.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

class HistoryDestination(
    private val onPlayVideo: (String) -> Unit
) {
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        HistoryScreen(
            onPlayVideo = { postId ->
                onPlayVideo(postId)
            },
        )
    }
}
