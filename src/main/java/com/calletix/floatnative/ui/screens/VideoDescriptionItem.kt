/*
 * Draws one lazy list item with the post's description text and release date, then a thin divider.
 * Timestamps tapped in the text go to the view model's seekTo.
 */
package com.calletix.floatnative.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.calletix.floatnative.ui.components.VideoDescription
import com.calletix.floatnative.viewmodels.VideoPlayerState
import com.calletix.floatnative.viewmodels.VideoPlayerViewModel

@Composable
fun LazyItemScope.VideoDescriptionItem(
    currentState: VideoPlayerState.Content,
    viewModel: VideoPlayerViewModel
) {
    // The first argument is passed by position, unlike the named ones after it.
    VideoDescription(
        "Description",
        blogContent = currentState.blogPost.text,
        releaseDate = currentState.blogPost.releaseDate,
        onTimestampClick = { timestamp -> viewModel.seekTo(timestamp) }
    )
    // Drawn after the description, so it separates this item from the next one in the list.
    Divider(
        thickness = 0.5.dp,
        color = MaterialTheme.colorScheme.outlineVariant
    )
}
