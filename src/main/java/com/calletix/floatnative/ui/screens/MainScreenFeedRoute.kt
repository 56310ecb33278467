package com.calletix.floatnative.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Wraps VideoFeedScreen to extract the optional creatorId nav argument
 * and wire up click handlers from the feed back to the nav graph.
 */
class MainScreenFeedRoute(private val navController: NavHostController) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Unlike the video and live routes, a missing creatorId does not return early. Null is
        // passed through to VideoFeedScreen unchanged.
        val creatorId = backStackEntry.arguments?.getString("creatorId")
        // Ids are interpolated raw, so postId "abc" becomes "video/abc". These strings must match
        // the route patterns in the nav graph.
        VideoFeedScreen(
            creatorId = creatorId,
            onNavigateToVideo = { postId -> navController.navigate("video/$postId") },
            onNavigateToLiveStream = { liveStreamId -> navController.navigate("live/$liveStreamId") },
            onNavigateBack = { navController.popBackStack() }
        )
    }
}
