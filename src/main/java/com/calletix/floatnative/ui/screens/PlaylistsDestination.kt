/*
 * Shows the playlists screen and turns a playlist pick into a route carrying its id and name.
 */
package com.calletix.floatnative.ui.screens

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class PlaylistsDestination(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // Encoding the name keeps free text such as a&b from breaking the query string.
        PlaylistsScreen(
            onNavigateToPlaylist = { playlistId, playlistName ->
                navController.navigate("playlist/$playlistId?name=${Uri.encode(playlistName)}")
            },
        )
    }
}
