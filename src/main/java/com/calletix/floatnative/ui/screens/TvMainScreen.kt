/*
 * Shows the home feed as a three-column TV grid driven by the view model's state flow, which is
 * re-read on every emission. A full-width header always comes first, followed by a single loading
 * or error message or one card per post. Selecting a card passes the post id to onPlayVideo.
 */
package com.calletix.floatnative.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.calletix.floatnative.ui.components.VideoCard
import com.calletix.floatnative.viewmodels.HomeFeedState
import com.calletix.floatnative.viewmodels.HomeFeedViewModel

@Composable
fun TvMainScreen(
    onPlayVideo: (String) -> Unit,
    onPlayLive: (String) -> Unit,
    onNavigateToSettings: () -> Unit,
    model: HomeFeedViewModel = viewModel()
) {
    // The delegate reads the latest emitted state, so each new HomeFeedState recomposes the grid.
    val state by model.state.collectAsState()

    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(32.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // A span of 3 equals the fixed column count, so the header takes a whole row; changing the
        // column count needs the spans changed with it.
        item(span = { GridItemSpan(3) }) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "Home Feed",
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.headlineLarge
                )
            }
        }

        // Copying the delegated state into a local val lets the branches smart-cast it to read
        // message and posts.
        when (val currentState = state) {
            is HomeFeedState.Loading -> {
                item(span = { GridItemSpan(3) }) {
                    Text("Loading...")
                }
            }
            is HomeFeedState.Error -> {
                item(span = { GridItemSpan(3) }) {
                    Text("Error: ${currentState.message}")
                }
            }
            is HomeFeedState.Content -> {
                // Cards are laid out by position with no key, so a post's grid slot follows its
                // index in posts.
                items(
                    count = currentState.posts.size
                ) { index ->
                    val post = currentState.posts[index]
                    VideoCard(
                        video = post,
                        onClick = {
                            // Plays the post (the player takes a post id, as from every other
                            // screen); posts with a null or empty attachment list ignore the click.
                            if (!post.videoAttachments.isNullOrEmpty()) onPlayVideo(post.id)
                        }
                    )
                }
            }
        }
    }
}
