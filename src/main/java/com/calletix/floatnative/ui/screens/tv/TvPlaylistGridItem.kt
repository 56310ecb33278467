/*
 * Renders one playlist card in a TV lazy grid. Content reads the playlist at the given index and
 * its thumbnail from the screen state. Clicking selects the playlist, then loads its posts into
 * the detail view model. Only the first card carries the list's focus requester.
 */
package com.calletix.floatnative.ui.screens.tv

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import com.calletix.floatnative.ui.components.tv.TvPlaylistCard
import com.calletix.floatnative.viewmodels.PlaylistDetailViewModel
import com.calletix.floatnative.viewmodels.PlaylistsState
import com.calletix.floatnative.viewmodels.PlaylistsViewModel

class TvPlaylistGridItem(
    private val currentState: PlaylistsState,
    private val viewModel: PlaylistsViewModel,
    private val detailViewModel: PlaylistDetailViewModel,
    private val playlistListFocusRequester: FocusRequester
) {
    @Composable
    fun LazyGridItemScope.Content(index: Int) {
        // Precondition: the state must be Content, or this cast throws.
        val playlist = (currentState as PlaylistsState.Content).playlists[index]
        // Smart cast from the line above applies here; a playlist with no entry in thumbnails gets
        // a null URL.
        val thumbnail = currentState.thumbnails[playlist.id]
        TvPlaylistCard(
            playlist = playlist,
            thumbnailUrl = thumbnail,
            onClick = remember(viewModel, playlist, detailViewModel) {
                {
                    viewModel.selectPlaylist(playlist)
                    detailViewModel.loadPlaylistPosts(playlist.id)
                }
            },
            modifier = if (index == 0) {
                // Index 0 is the focus target for the whole list.
                Modifier.focusRequester(playlistListFocusRequester)
            } else Modifier
        )
    }
}
