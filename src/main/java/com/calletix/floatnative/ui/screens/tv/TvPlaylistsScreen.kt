/*
 * Two view models drive the screen: PlaylistsViewModel holds the playlist list and which one is
 * selected, and PlaylistDetailViewModel holds that playlist's posts, the open sidebar, the
 * playlists shown in the sidebar and the watch progress. The screen builds one TvPlaylistGridItem
 * and one TvPostGridItem per composition and hands them the view models and focus state, so those
 * items start selection, playback and the sidebar. Focus is handled through three pieces of state
 * held here: a requester for the playlist list, the per-post requester map with the last focused
 * post id, and whether the sidebar holds focus. leaveSidebar reads all three, and Back and the
 * sidebar's Close row both call it.
 */
package com.calletix.floatnative.ui.screens.tv

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.calletix.floatnative.viewmodels.PlaylistDetailState
import com.calletix.floatnative.viewmodels.PlaylistDetailViewModel
import com.calletix.floatnative.viewmodels.PlaylistsState
import com.calletix.floatnative.viewmodels.PlaylistsViewModel

/**
 * TV playlists: the user's playlists on the left; selecting one loads its posts into the grid on
 * the right. Focusing a post opens the action sidebar for it beside the grid (the playlists fold
 * away meanwhile). Back (or the
 * sidebar's Close row) first takes focus from the sidebar back to the post, then closes it.
 * onPlayVideo gets a post id.
 */
@Composable
fun TvPlaylistsScreen(
    onPlayVideo: (String) -> Unit,
    viewModel: PlaylistsViewModel = viewModel(),
    detailViewModel: PlaylistDetailViewModel = viewModel(),
) {
    // Each flow is collected separately, so a change in one (for example the sidebar opening)
    // recomposes the screen without touching the others.
    val state by viewModel.state.collectAsState()
    val detailState by detailViewModel.state.collectAsState()
    val sidebarState by detailViewModel.sidebarState.collectAsState()
    val userPlaylists by detailViewModel.userPlaylists.collectAsState()
    // Kept as a State rather than read with by, and handed as such to TvPostGridItem, which reads
    // the current progress itself.
    val watchProgress = detailViewModel.watchProgress.collectAsState()

    // Given to TvPlaylistGridItem for its items; the effect below requests it once there are
    // playlists.
    val playlistListFocusRequester = remember { FocusRequester() }
    // One requester per post id, filled by the post cards, to put focus back on a post.
    val focusRequesters = remember { mutableMapOf<String, FocusRequester>() }
    // Held in a MutableState that TvPostGridItem writes; leaveSidebar reads it to find the post's
    // requester. While it is null, leaving the sidebar always closes it.
    val lastFocusedPostId = remember { mutableStateOf<String?>(null) }
    // Set by onFocusChanged on the Box around the sidebar. hasFocus is true when the Box or any
    // child inside it has focus, so it tracks focus anywhere in the sidebar.
    var sidebarHasFocus by remember { mutableStateOf(false) }

    // The list loads once: back from the player, the chosen playlist and its posts stay.
    LaunchedEffect(Unit) {
        // Loading and Error both trigger a load; an existing Content, kept by the view model, is
        // reused.
        if (state !is PlaylistsState.Content) viewModel.load()
        // Runs on every entry, unlike the list above, so the sidebar's playlists are fetched again
        // each time.
        detailViewModel.loadPlaylists()
    }

    // Once the playlists are there, focus starts on the first one.
    val hasPlaylists = (state as? PlaylistsState.Content)?.playlists?.isNotEmpty() == true
    // Keyed on the flag, so the request runs when it turns true and does nothing when it turns
    // false.
    LaunchedEffect(hasPlaylists) {
        if (hasPlaylists) {
            // Waiting one frame lets the grid compose and attach the requester first; requestFocus
            // on an unattached requester throws IllegalStateException.
            withFrameNanos { }
            // If the requester is still unattached, the request is dropped and focus stays where
            // it is.
            try { playlistListFocusRequester.requestFocus() } catch (_: IllegalStateException) {}
        }
    }

    // With focus in the sidebar, leaving puts it back on the post (whose sidebar then stays open);
    // with focus on the post, it closes the sidebar.
    val leaveSidebar: () -> Unit = {
        val requester = lastFocusedPostId.value?.let { focusRequesters[it] }
        val refocused = sidebarHasFocus && requester != null &&
            try { requester.requestFocus(); true } catch (_: IllegalStateException) { false }
        if (!refocused) detailViewModel.closeSidebar()
    }
    // Enabled only while a sidebar is open, so otherwise Back goes to the next handler. With focus
    // in the sidebar it takes two presses: the first moves focus to the post, which makes
    // sidebarHasFocus false, and the second closes the sidebar.
    BackHandler(enabled = sidebarState != null, onBack = leaveSidebar)

    Row(modifier = Modifier.fillMaxSize()) {
        // Playlists; folded away while the sidebar shows, to leave the posts room on a 960dp screen.
        AnimatedVisibility(
            visible = sidebarState == null,
            enter = expandHorizontally(),
            exit = shrinkHorizontally()
        ) {
            // A fixed 280dp column; folding it gives the post grid that width.
            Column(
                modifier = Modifier
                    .width(280.dp)
                    .fillMaxHeight()
                    .padding(start = 32.dp, top = 32.dp, end = 16.dp)
            ) {
                Text(
                    text = "Playlists",
                    style = MaterialTheme.typography.headlineMedium,
                    color = Color.White,
                    modifier = Modifier.padding(bottom = 16.dp)
                )
                // Loading, Error and Content each get their own view; with no playlists there is
                // only the message, so there is no list for the focus request above.
                when (val currentState = state) {
                    is PlaylistsState.Loading -> CircularProgressIndicator()
                    is PlaylistsState.Error -> Text("Error: ${currentState.message}", color = Color.Red)
                    is PlaylistsState.Content -> {
                        if (currentState.playlists.isEmpty()) {
                            Text("No playlists yet.", color = Color.Gray)
                        } else {
                            // One item builder serves every row; Content(index) picks the playlist
                            // by its position.
                            val gridItem = TvPlaylistGridItem(currentState, viewModel, detailViewModel, playlistListFocusRequester)
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(1),
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(bottom = 24.dp),
                                verticalArrangement = Arrangement.spacedBy(12.dp)
                            ) {
                                // Keyed by playlist id, so an item keeps its state and focus when
                                // playlists are added, removed or reordered.
                                items(currentState.playlists.size, key = { currentState.playlists[it].id }) { index ->
                                    with(gridItem) { Content(index) }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Posts of the selected playlist
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(top = 32.dp, start = 16.dp, end = 32.dp)
        ) {
            // Comes from PlaylistsViewModel; the posts below come from detailState in the other
            // view model.
            val selected = (state as? PlaylistsState.Content)?.selectedPlaylist
            Text(
                text = selected?.name ?: "Select a playlist",
                style = MaterialTheme.typography.headlineMedium,
                color = if (selected != null) Color.White else Color.Gray,
                modifier = Modifier.padding(bottom = 16.dp)
            )
            // Until a playlist is selected, detailState is not shown at all, even though it starts
            // as Loading.
            if (selected != null) {
                when (val currentDetailState = detailState) {
                    is PlaylistDetailState.Loading -> Box(
                        modifier = Modifier.fillMaxWidth().height(200.dp),
                        contentAlignment = Alignment.Center
                    ) { CircularProgressIndicator() }
                    is PlaylistDetailState.Error -> Text("Error: ${currentDetailState.message}", color = Color.Red)
                    is PlaylistDetailState.Content -> {
                        if (currentDetailState.posts.isEmpty()) {
                            Text("This playlist is empty.", color = Color.Gray)
                        } else {
                            // Gets the requester map and lastFocusedPostId so each post card can
                            // register itself and record focus for leaveSidebar.
                            val gridItem = TvPostGridItem(
                                currentDetailState, focusRequesters, onPlayVideo, detailViewModel,
                                watchProgress, lastFocusedPostId
                            )
                            // Adaptive fits as many columns of at least 180dp as the width allows,
                            // counting the 20dp gaps: at 600dp, (600 + 20) / (180 + 20) = 3
                            // columns, each (600 − 40) / 3 ≈ 186.7dp wide.
                            LazyVerticalGrid(
                                columns = GridCells.Adaptive(180.dp),
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(bottom = 24.dp),
                                verticalArrangement = Arrangement.spacedBy(20.dp),
                                horizontalArrangement = Arrangement.spacedBy(20.dp)
                            ) {
                                // Keyed by post id, so a card and its attached requester follow
                                // the post when the list changes.
                                items(currentDetailState.posts.size, key = { currentDetailState.posts[it].id }) { index ->
                                    with(gridItem) { Content(index) }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Action sidebar beside the grid, so the D-pad reaches it by moving right.
        AnimatedVisibility(
            visible = sidebarState != null,
            enter = slideInHorizontally(initialOffsetX = { it }) + expandHorizontally(),
            exit = slideOutHorizontally(targetOffsetX = { it }) + shrinkHorizontally()
        ) {
            // ui is the non-null sidebar state passed on to TvPostSidebar. The surrounding Box
            // reports focus for the whole sidebar to sidebarHasFocus.
            sidebarState?.let { ui ->
                Box(modifier = Modifier.onFocusChanged { sidebarHasFocus = it.hasFocus }) {
                    TvPostSidebar(detailViewModel, ui, userPlaylists, onPlayVideo, onDismiss = leaveSidebar)
                }
            }
        }
    }
}
