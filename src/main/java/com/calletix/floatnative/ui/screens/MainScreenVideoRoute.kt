/*
 * Shows VideoPlayerScreen for a back stack entry, taking postId from its string arguments.
 */
package com.calletix.floatnative.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Wraps VideoPlayerScreen to extract the postId nav argument.
 * onBack pops the back stack.
 */
class MainScreenVideoRoute(private val navController: NavHostController) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // A missing arguments bundle or postId key makes the composable return early, so the
        // player is never created for that entry.
        val postId = backStackEntry.arguments?.getString("postId") ?: return
        VideoPlayerScreen(
            postId = postId,
            onBack = { navController.popBackStack() }
        )
    }
}
