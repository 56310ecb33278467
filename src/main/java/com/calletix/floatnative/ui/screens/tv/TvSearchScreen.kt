/*
 * Renders the TV search screen: an on-screen keyboard edits the query held by SearchViewModel, and
 * a three-column grid shows whichever SearchState the model emits. Focusing a result card records
 * its id and opens a sliding action sidebar over the grid. Closing the sidebar, by the back key or
 * from the sidebar itself, clears the model's sidebar state, and focus then returns to the
 * recorded card through a map of focus requesters that cards register by post id. After a search,
 * a coroutine waits for the results and moves focus to the first card. TvPostSidebar turns the
 * model's SidebarState into the shared action sidebar and routes its buttons back to the model.
 */
package com.calletix.floatnative.ui.screens.tv

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.calletix.floatnative.api.Playlist
import com.calletix.floatnative.ui.components.tv.SidebarActions
import com.calletix.floatnative.ui.components.tv.SidebarUiState
import com.calletix.floatnative.ui.components.tv.TvActionSidebar
import com.calletix.floatnative.ui.components.tv.TvSearchKeyboard
import com.calletix.floatnative.viewmodels.SearchState
import com.calletix.floatnative.viewmodels.SearchViewModel
import com.calletix.floatnative.viewmodels.SidebarState
import com.calletix.floatnative.viewmodels.SidebarView
import com.calletix.floatnative.viewmodels.TvSidebarViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@Composable
fun TvSearchScreen(
    onPlayVideo: (videoId: String) -> Unit,
    model: SearchViewModel = viewModel()
) {
    // Every model flow is read as Compose state, so each emission recomposes the screen; the model
    // holds all search, sidebar and playlist state, and this screen renders it and forwards input.
    val searchState by model.state.collectAsState()
    val query by model.query.collectAsState()
    val sidebarState by model.sidebarState.collectAsState()
    val userPlaylists by model.userPlaylists.collectAsState()
    val watchProgress by model.watchProgress.collectAsState()

    // Each result card fills this through onAttachFocusRequester, keyed by post id; a newer card
    // with the same id overwrites the entry, and nothing here removes entries, so a lookup may
    // return a requester whose card has left the composition.
    val focusRequesters = remember { mutableStateMapOf<String, FocusRequester>() }

    // Id of the card that last took focus, kept in the model so it outlives this composable; both
    // focus restorations and the post-search focus read or set it.
    val lastFocusedId by model.lastFocusedId.collectAsState()

    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()

    // True while focus is put back on a card, so that card does not open the sidebar again.
    var returningFocus by remember { mutableStateOf(false) }

    // Runs on each change of sidebarState, but only a change to null with a recorded card restores
    // focus. Example: focusing card X opens the sidebar, Back sets the state to null, and focus
    // goes back to X.
    LaunchedEffect(sidebarState) {
        if (sidebarState == null && lastFocusedId != null) {
            returningFocus = true
            // A missing requester is skipped by ?., and any exception from requestFocus is
            // swallowed, so a failed restore leaves focus where it is.
            try { focusRequesters[lastFocusedId]?.requestFocus() } catch (_: Exception) {}
            returningFocus = false
        }
    }

    // Restores focus to the recorded card each time the lifecycle resumes, for example after
    // coming back from another screen; the observer is removed when the owner changes or the
    // screen leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && lastFocusedId != null) {
                try { focusRequesters[lastFocusedId]?.requestFocus() } catch (_: Exception) {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    val isSidebarVisible = sidebarState != null

    // Enabled only while the sidebar shows, so Back closes the sidebar first; with no sidebar
    // open, the key goes on to outer back handlers.
    BackHandler(enabled = isSidebarVisible) {
        model.closeSidebar()
    }

    // Keyed on Unit, so playlists load once each time the screen enters composition, not on every
    // recomposition; the sidebar's Watch Later and playlist views read them.
    LaunchedEffect(Unit) {
        model.loadPlaylists()
    }

    // The offsets equal the sidebar's own full width, so it slides in from, and out past, the
    // right edge.
    val sidebarSlideIn = slideInHorizontally(initialOffsetX = { it })
    val sidebarSlideOut = slideOutHorizontally(targetOffsetX = { it })

    Box(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(32.dp),
            horizontalArrangement = Arrangement.spacedBy(32.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Left side: Virtual Keyboard (Input at Top)
            Column(
                modifier = Modifier.weight(0.4f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Shows the placeholder "Search" while the query is empty.
                Text(
                    text = query.ifEmpty { "Search" },
                    style = MaterialTheme.typography.displaySmall,
                    color = Color.White,
                    modifier = Modifier.padding(bottom = 24.dp)
                )

                // Each key builds the new query from the current one and passes it to
                // onQueryChange; Backspace on an empty query does nothing. Example: query "ab"
                // plus "c" gives "abc", and Backspace then gives "ab" again.
                TvSearchKeyboard(
                    onCharInput = { char -> model.onQueryChange(query + char) },
                    onBackspace = { if (query.isNotEmpty()) model.onQueryChange(query.dropLast(1)) },
                    onSpace = { model.onQueryChange(query + " ") },
                    onClear = { model.onQueryChange("") },
                    onSearch = { 
                        model.performSearch()
                        // After performing search, focus the first result once the search has
                        // answered and its card has handed over its requester. One left by an
                        // earlier search's card is detached and takes no focus, so this waits for
                        // the next; a newer search ends the wait.
                        scope.launch {
                            // Suspends until the model leaves Loading; an Idle, Empty or Error
                            // state ends the coroutine without moving focus.
                            val state = model.state.first { it !is SearchState.Loading }
                            if (state is SearchState.Content && state.results.isNotEmpty()) {
                                // The first result's id is recorded before its card exists, so
                                // later focus restores target it even if the focus request below
                                // never lands.
                                val firstId = state.results.first().id
                                model.setLastFocusedId(firstId)
                                // snapshotFlow re-reads the map whenever a card registers, and
                                // first stops at the first emission where the model's state is no
                                // longer the awaited object (compared by reference) or
                                // requestFocus returns true; a thrown exception becomes null,
                                // counts as failure, and the wait goes on.
                                snapshotFlow { focusRequesters[firstId] }.first { requester ->
                                    model.state.value !== state ||
                                        runCatching { requester?.requestFocus(FocusDirection.Enter) }.getOrNull() == true
                                }
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }

            // Right side: Results Grid (Topmost aligned)
            Column(
                modifier = Modifier.weight(0.6f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Three fixed columns; each non-result state adds a single item spanning the full
                // width.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    horizontalArrangement = Arrangement.spacedBy(20.dp)
                ) {
                    when (val state = searchState) {
                        is SearchState.Idle -> {
                            // A span of 3 matches the column count, so the message is centred
                            // across the whole grid; the Loading, Empty and Error branches repeat
                            // this layout.
                            item(span = { GridItemSpan(3) }) {
                                Box(
                                    modifier = Modifier.fillMaxWidth().height(200.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text("Search for videos...", style = MaterialTheme.typography.titleMedium, color = Color.Gray)
                                }
                            }
                        }
                        is SearchState.Loading -> {
                            item(span = { GridItemSpan(3) }) {
                                Box(
                                    modifier = Modifier.fillMaxWidth().height(200.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    CircularProgressIndicator()
                                }
                            }
                        }
                        is SearchState.Empty -> {
                            item(span = { GridItemSpan(3) }) {
                                Box(
                                    modifier = Modifier.fillMaxWidth().height(200.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // This shows the query that was searched, not the one being edited.
                                    Text("No results found for \"${state.query}\"", style = MaterialTheme.typography.bodyLarge, color = Color.Gray)
                                }
                            }
                        }
                        is SearchState.Error -> {
                            item(span = { GridItemSpan(3) }) {
                                Box(
                                    modifier = Modifier.fillMaxWidth().height(200.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text("Error: ${state.message}", color = Color.Red)
                                }
                            }
                        }
                        is SearchState.Content -> {
                            // One card per result, looked up by index into the results list.
                            items(state.results.size) { index ->
                                val post = state.results[index]
                                // Focusing a card always records its id, but it opens the sidebar
                                // only when the focus did not come from the restore above, so
                                // closing the sidebar does not reopen it at once.
                                TvNebulaCard(
                                    post = post,
                                    onPlayClick = { onPlayVideo(post.id) },
                                    onCardFocused = {
                                        model.setLastFocusedId(post.id)
                                        if (!returningFocus) model.openSidebar(post)
                                    },
                                    onAttachFocusRequester = { id, requester ->
                                        focusRequesters[id] = requester
                                    },
                                    progressMap = watchProgress
                                )
                            }
                        }
                    }
                }
            }
        }

        // Overlay Sidebar
        AnimatedVisibility(
            visible = isSidebarVisible,
            modifier = Modifier.align(Alignment.CenterEnd),
            enter = sidebarSlideIn,
            exit = sidebarSlideOut
        ) {
            // Content is built only while sidebarState is non-null. SearchViewModel is passed as
            // the TvSidebarViewModel, so sidebar actions update the same model this screen
            // collects from.
            sidebarState?.let { ui ->
                TvPostSidebar(model, ui, userPlaylists, onPlayVideo, onDismiss = { model.closeSidebar() })
            }
        }
    }
}

/**
 * The action sidebar for the post in [ui], its actions going through [model]; Watch now hands the
 * post id to [onPlayVideo]. The search and playlists screens both show it.
 */
@Composable
internal fun TvPostSidebar(
    model: TvSidebarViewModel,
    ui: SidebarState,
    userPlaylists: List<Playlist>,
    onPlayVideo: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // The first playlist flagged isWatchLater is taken as Watch Later; if there is none,
    // isInWatchLater is false.
    val watchLater = userPlaylists.find { it.isWatchLater }
    // == true turns the null from a missing playlist or missing videoIds into false.
    val isInWatchLater = watchLater?.videoIds?.contains(ui.post.id) == true

    // Copies the post's fields, plus the model's interaction and current view, into the form that
    // TvActionSidebar draws.
    val sidebarUi = SidebarUiState(
        title = ui.post.title,
        thumbnail = ui.post.thumbnail,
        postId = ui.post.id,
        interaction = ui.userInteraction,
        currentView = ui.currentView
    )
    
    // Play does nothing for a post whose videoAttachments is null or empty. Watch Later shows a
    // toast from the model's callback, telling whether the post was added; Mark watched shows its
    // toast right after the call, without waiting for a result. Add to playlist and Show playlists
    // both switch to the Playlists view, and Back returns to Main.
    TvActionSidebar(
        ui = sidebarUi,
        actions = SidebarActions(
            onPlay = { if (!ui.post.videoAttachments.isNullOrEmpty()) onPlayVideo(ui.post.id) },
            onLike = { model.toggleSidebarLike() },
            onDislike = { model.toggleSidebarDislike() },
            onWatchLater = { model.toggleWatchLater(ui.post) { added -> 
                Toast.makeText(context, if (added) "Added to Watch Later" else "Removed from Watch Later", Toast.LENGTH_SHORT).show()
            } },
            onMarkWatched = { 
                model.markAsWatched(ui.post)
                Toast.makeText(context, "Marked as watched", Toast.LENGTH_SHORT).show()
            },
            onAddToPlaylist = { model.toggleSidebarView(SidebarView.Playlists) },
            onShowPlaylists = { model.toggleSidebarView(SidebarView.Playlists) },
            onBack = { model.toggleSidebarView(SidebarView.Main) },
            onTogglePlaylist = { playlist -> model.togglePlaylistMembership(playlist, ui.post) },
            isInWatchLater = isInWatchLater,
            userPlaylists = userPlaylists
        ),
        onDismiss = onDismiss
    )
}
