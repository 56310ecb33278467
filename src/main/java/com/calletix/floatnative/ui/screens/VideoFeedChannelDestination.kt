/*
 * Shows the video feed narrowed to a channel and creator read from the back stack entry, and wires
 * video, live stream and back actions to the controller.
 */
package com.calletix.floatnative.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class VideoFeedChannelDestination(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // Either argument may be null, and nulls are passed to the feed screen unchanged rather
        // than ending composition.
        val channelId = backStackEntry.arguments?.getString("channelId")
        val creatorId = backStackEntry.arguments?.getString("creatorId")
        VideoFeedScreen(
            creatorId = creatorId,
            channelId = channelId,
            onNavigateToVideo = { postId ->
                navController.navigate("video/$postId")
            },
            onNavigateToLiveStream = { streamId ->
                navController.navigate("live/$streamId")
            },
            onNavigateBack = { navController.popBackStack() }
        )
    }
}
