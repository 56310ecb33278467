/*
 * Shows LivePlayerScreen for a back stack entry, taking creatorId from its arguments and popping
 * the controller's back stack on back.
 */
package com.calletix.floatnative.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Wraps LivePlayerScreen to extract the creatorId nav argument.
 */
class MainScreenLiveRoute(private val navController: NavHostController) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // With no arguments or no creatorId, nothing is composed and the screen stays empty.
        val creatorId = backStackEntry.arguments?.getString("creatorId") ?: return
        LivePlayerScreen(
            creatorId = creatorId,
            onBack = { navController.popBackStack() }
        )
    }
}
