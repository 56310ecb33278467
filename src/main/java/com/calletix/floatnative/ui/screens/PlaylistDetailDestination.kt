/*
 * Reads a playlist's id and name from the back stack entry, then shows its detail screen with back
 * and video navigation wired to the controller.
 */
package com.calletix.floatnative.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class PlaylistDetailDestination(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // Without a playlist id the early return leaves this destination empty.
        val playlistId = backStackEntry.arguments?.getString("playlistId") ?: return
        // A missing name falls back to a fixed title instead of blocking the screen.
        val playlistName = backStackEntry.arguments?.getString("name") ?: "Playlist"
        PlaylistDetailScreen(
            playlistId = playlistId,
            playlistName = playlistName,
            onNavigateBack = { navController.popBackStack() },
            onNavigateToVideo = { videoId ->
                navController.navigate("video/$videoId")
            },
        )
    }
}
