/*
 * Shows the video feed without creator or channel arguments and navigates when a video or live
 * stream is chosen.
 */
package com.calletix.floatnative.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class VideoFeedDestination(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // Post ids and stream ids go to separate route prefixes, video/ and live/.
        VideoFeedScreen(
            onNavigateToVideo = { postId ->
                navController.navigate("video/$postId")
            },
            onNavigateToLiveStream = { streamId ->
                navController.navigate("live/$streamId")
            },
        )
    }
}
