/*
 * Plays a live stream on TV by loading it by id through the view model, then showing a loading
 * message, an error message or an inflated media3 PlayerView bound to the view model's player. The
 * view model's player state and sidebar mode are collected as Compose state, so the video box and
 * the sidebar recompose whenever either changes. The sidebar slides in from the right whenever the
 * sidebar mode is not None, and the video box shrinks to make room for it.
 */
package com.calletix.floatnative.ui.screens.tv

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.ui.PlayerView
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.calletix.floatnative.R
import com.calletix.floatnative.ui.components.tv.TvVideoPlayerSidebar
import com.calletix.floatnative.viewmodels.LivePlayerState
import com.calletix.floatnative.viewmodels.LivePlayerViewModel
import com.calletix.floatnative.viewmodels.PlayerSidebarMode

@Composable
fun TvLivePlayerScreen(
    liveStreamId: String,
    onBack: () -> Unit,
    viewModel: LivePlayerViewModel = viewModel()
) {
    // Drives the when branch below, so any new state from the view model swaps the loading text,
    // error text or player view.
    val state by viewModel.state.collectAsState()
    val player = viewModel.player
    val context = LocalContext.current

    // Keyed on the id, so the stream reloads only when the id changes and not on each
    // recomposition.
    LaunchedEffect(liveStreamId) {
        viewModel.loadStream(liveStreamId)
    }

    // Keyed on the player instance, so playback pauses when the screen leaves composition or the
    // player object changes; this effect only pauses and does not release the player.
    DisposableEffect(player) {
        onDispose { player.pause() }
    }

    val sidebarMode by viewModel.sidebarMode.collectAsState()

    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1 gives the video box whatever width the sidebar leaves, so it narrows as the
        // sidebar expands.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            contentAlignment = Alignment.Center
        ) {
            // Every state other than Loading and Error, Content included, shows the player.
            when (val uiState = state) {
                is LivePlayerState.Loading -> Text("Loading Live Stream...", color = Color.White)
                is LivePlayerState.Error -> Text("Error: ${uiState.message}", color = MaterialTheme.colorScheme.error)
                else -> {
                    // The factory builds the view and its listeners once, while update runs on
                    // each recomposition and hides the like, dislike, comments and settings
                    // buttons again, and binds the description button to open the sidebar.
                    AndroidView(
                        factory = { ctx ->
                            val root = LayoutInflater.from(ctx).inflate(R.layout.tv_player_wrapper, null) as PlayerView
                            root.player = player
                            // D-pad and enter keys bring up the hidden controller
                            root.setOnKeyListener { _, keyCode, event ->
                                if (event.action == KeyEvent.ACTION_DOWN && !root.isControllerFullyVisible) {
                                    // Only a key-down press while the controller is not fully
                                    // visible is handled here; returning true consumes it, so the
                                    // first press only reveals the controller and does not also
                                    // act or move focus.
                                    when (keyCode) {
                                        KeyEvent.KEYCODE_DPAD_LEFT,
                                        KeyEvent.KEYCODE_DPAD_RIGHT,
                                        KeyEvent.KEYCODE_DPAD_UP,
                                        KeyEvent.KEYCODE_DPAD_DOWN,
                                        KeyEvent.KEYCODE_DPAD_CENTER,
                                        KeyEvent.KEYCODE_ENTER -> {
                                            root.showController()
                                            true
                                        }
                                        else -> false
                                    }
                                } else {
                                    // Key-up events and all keys while the controller is showing
                                    // return false, so the controller's own buttons handle them.
                                    false
                                }
                            }

                            root.setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { visibility ->
                                if (visibility == View.GONE && sidebarMode == PlayerSidebarMode.None) {
                                    // Refocusing the player once the controller hides lets the
                                    // next D-pad press reach the key listener above; with a
                                    // sidebar open, focus is left with the sidebar.
                                    root.requestFocus()
                                }
                            })

                            root.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                            root.requestFocus()
                            root
                        },
                        modifier = Modifier.fillMaxSize(),
                        update = { root ->
                            val controls = listOf(R.id.btn_like, R.id.btn_dislike, R.id.btn_comments)
                            controls.forEach { id -> root.findViewById<View>(id)?.visibility = View.GONE }
                            root.findViewById<View>(R.id.btn_description)?.setOnClickListener { viewModel.openDescription() }
                            root.findViewById<View>(R.id.btn_settings)?.setOnClickListener {  }
                            root.findViewById<View>(R.id.btn_settings)?.visibility = View.GONE
                        }
                    )
                }
            }
        }

        // Both transitions use the panel's full width as the offset, so it enters from and leaves
        // past the right edge.
        AnimatedVisibility(
            visible = sidebarMode != PlayerSidebarMode.None,
            enter = slideInHorizontally(initialOffsetX = { it }) + expandHorizontally(),
            exit = slideOutHorizontally(targetOffsetX = { it }) + shrinkHorizontally()
        ) {
            // Title and description exist only in Content, so in any other state the panel
            // animates open with nothing inside.
            val content = state as? LivePlayerState.Content
            if (content != null) {
                // Closing goes through the view model, which resets the sidebar mode and so hides
                // this panel.
                TvVideoPlayerSidebar(
                    mode = sidebarMode,
                    description = content.description,
                    streamTitle = content.streamTitle,
                    parsedDetails = null,
                    comments = emptyList(),
                    onClose = { viewModel.closeSidebar() },
                    onSeek = {  }
                )
            }
        }
    }
}
