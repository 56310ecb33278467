/*
 * Hosts the creators screen and maps its clicks to routes on the navigation controller it is
 * given.
 */
package com.calletix.floatnative.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class CreatorsDestination(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // A channel click passes both ids, so channel 7 of creator 3 navigates to
        // channel/7?creator=3, with the creator as a query parameter.
        CreatorsScreen(
            onCreatorClick = { creatorId ->
                navController.navigate("creator/$creatorId")
            },
            onChannelClick = { channelId, creatorId ->
                navController.navigate("channel/${channelId}?creator=${creatorId}")
            },
        )
    }
}
