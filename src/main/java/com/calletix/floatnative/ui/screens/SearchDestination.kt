/*
 * Shows the search screen and hands each selected post id to the playback callback supplied at
 * construction, so this class touches no navigation controller.
 */
package com.calletix.floatnative.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

class SearchDestination(
    private val onPlayVideo: (String) -> Unit,
) {
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        SearchScreen(
            onPlayVideo = { postId ->
                onPlayVideo(postId)
            },
        )
    }
}
