/*
 * Fills a bottom sheet with the playlist picker for the post in selectedPostForMenu and routes
 * each picker action to the view model. Toggling Watch Later reports the result with a short
 * Toast. Dismissing only sets showPlaylistSheet to false and leaves the selected post in place.
 */
package com.calletix.floatnative.ui.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.calletix.floatnative.api.Playlist
import com.calletix.floatnative.openapi.models.BlogPostModelV3
import com.calletix.floatnative.ui.components.PlaylistSelectionSheet
import com.calletix.floatnative.viewmodels.HomeFeedViewModel

@Composable
internal fun ColumnScope.VideoFeedPlaylistSheetContent(
    viewModel: HomeFeedViewModel,
    context: Context,
    userPlaylists: State<List<Playlist>>,
    selectedPostForMenu: MutableState<BlogPostModelV3?>,
    showPlaylistSheet: MutableState<Boolean>,
) {
    // selectedPostForMenu must be non-null while this composes, because the post id is read with
    // !! here and in the add and remove callbacks.
    PlaylistSelectionSheet(
        playlists = userPlaylists.value,
        postId = selectedPostForMenu.value!!.id,
        onToggleWatchLater = remember(viewModel, context) {
            {
                // The remembered lambda reads the state at click time, so it acts on whichever
                // post is selected then. If nothing is selected, the toggle does nothing instead
                // of throwing.
                selectedPostForMenu.value?.let { post ->
                    viewModel.toggleWatchLater(post) { added ->
                        Toast.makeText(
                            context,
                            if (added) "Added to Watch Later" else "Removed from Watch Later",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        },
        onAddToPlaylist = remember(viewModel) {
            { playlistId ->
                viewModel.addToPlaylist(playlistId, selectedPostForMenu.value!!.id)
            }
        },
        onRemoveFromPlaylist = remember(viewModel) {
            { playlistId ->
                viewModel.removeFromPlaylist(playlistId, selectedPostForMenu.value!!.id)
            }
        },
        onCreatePlaylist = remember(viewModel) {
            { title ->
                viewModel.createPlaylist(title)
            }
        },
        onDismiss = remember { { showPlaylistSheet.value = false } },
    )
}
