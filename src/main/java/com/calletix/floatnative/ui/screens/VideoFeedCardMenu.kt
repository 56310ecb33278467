package com.calletix.floatnative.ui.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.filled.WatchLater
import androidx.compose.material.icons.outlined.WatchLater
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.calletix.floatnative.openapi.models.BlogPostModelV3
import com.calletix.floatnative.viewmodels.HomeFeedViewModel

/**
 * Menu entries of one feed card: toggle Watch Later (with a toast for the outcome) and open the
 * playlist sheet for this post. Each entry closes the menu first.
 */
fun VideoFeedCardMenu(
    viewModel: HomeFeedViewModel,
    video: BlogPostModelV3,
    context: Context,
    isInWatchLater: Boolean,
    selectedPostForMenu: MutableState<BlogPostModelV3?>,
    showPlaylistSheet: MutableState<Boolean>
): @Composable ColumnScope.(dismiss: () -> Unit) -> Unit = { dismiss ->
    DropdownMenuItem(
        text = { Text(if (isInWatchLater) "Remove from Watch Later" else "Add to Watch Later") },
        leadingIcon = {
            Icon(if (isInWatchLater) Icons.Filled.WatchLater else Icons.Outlined.WatchLater, contentDescription = null)
        },
        onClick = {
            dismiss()
            viewModel.toggleWatchLater(video) { added ->
                Toast.makeText(
                    context,
                    if (added) "Added to Watch Later" else "Removed from Watch Later",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    )
    DropdownMenuItem(
        text = { Text("Save to playlist") },
        leadingIcon = { Icon(Icons.AutoMirrored.Filled.PlaylistAdd, contentDescription = null) },
        onClick = {
            dismiss()
            selectedPostForMenu.value = video
            showPlaylistSheet.value = true
        }
    )
}
