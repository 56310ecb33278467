/*
 * Renders the video screen for a post from a view-model state, picking a full portrait layout or a
 * bare player surface for picture-in-picture and landscape. In the portrait layout the top area
 * shows the ExoPlayer surface once the Content state carries a video URL, otherwise a thumbnail
 * with a close button. Below it, the Idle, Loading, Error or Content state decides what fills the
 * rest. While the player surface is composed, a Cast session listener is registered on the shared
 * CastContext and removed when it leaves composition. Two MutableState flags shared with the child
 * items drive the quality dialog and the comment input.
 */
package com.calletix.floatnative.ui.screens

import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import coil.compose.AsyncImage
import com.calletix.floatnative.viewmodels.VideoPlayerState
import com.calletix.floatnative.viewmodels.VideoPlayerViewModel
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import java.util.UUID

/**
 * The orientation and PiP flags are plain values fixed at construction, while state and the two
 * MutableState flags are read inside invoke, so recomposition follows their changes.
 */
class VideoPlayerContent(
    private val isInPipMode: Boolean,
    private val isLandscape: Boolean,
    private val exoPlayer: ExoPlayer,
    private val viewModel: VideoPlayerViewModel,
    private val state: State<VideoPlayerState>,
    private val postId: String,
    private val context: Context,
    private val onClose: () -> Unit,
    private val showQualityDialog: MutableState<Boolean>,
    private val showCommentInput: MutableState<Boolean>
) {
    /**
     * The operator lets an instance be called like a composable function, as content().
     */
    @Composable
    operator fun invoke() {
        // Only the portrait, non-PiP case gets titles, comments and dialogs; any other combination
        // falls through to the bare player.
        if (!isInPipMode && !isLandscape) {
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Video player surface (fixed aspect ratio)
                    val videoState = state.value as? VideoPlayerState.Content
                    // The safe cast yields null for every state other than Content, so the
                    // thumbnail branch below also draws nothing then and the surface area is
                    // simply absent.
                    if (videoState?.videoUrl != null) {
                        // We have a video URL - create the video player
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(16f / 9f)
                                .background(Color.Black)
                        ) {
                            // The same exoPlayer instance is handed to this surface and to the
                            // PiP/landscape branch, so switching layouts rebinds the view rather
                            // than creating a player.
                            VideoPlayerView(player = exoPlayer)

                            // Cast session management
                            val currentState by rememberUpdatedState(state.value)
                            // Short random ID used to tell listener instances apart in the logs
                            val sessionId = remember { UUID.randomUUID().toString().substring(0, 8) }
                            // Keyed on exoPlayer and postId, so a new listener is built only when
                            // either changes; sessionId is remembered without keys and stays the
                            // same across such rebuilds.
                            val sessionListener =
                                remember(exoPlayer, postId) {
                                    Log.d(
                                        "CastSender",
                                        "Creating NEW SessionManagerListener with ID: $sessionId"
                                    )
                                    CastSessionListener(
                                        sessionId = sessionId,
                                        exoPlayer = exoPlayer,
                                        viewModel = viewModel
                                    )
                                }

                            // Keyed on the listener instance, so when the listener is rebuilt the
                            // old effect is disposed before the new one registers. At most one
                            // listener from this composition is attached at a time.
                            DisposableEffect(sessionListener) {
                                val castContext = CastContext.getSharedInstance(context)
                                // Registration is limited to CastSession events.
                                castContext.sessionManager.addSessionManagerListener(
                                    sessionListener,
                                    CastSession::class.java
                                )
                                // Removes the listener from the SessionManager
                                CastListenerDisposable(castContext, sessionListener)
                            }
                        }
                    } else {
                        // No video URL yet - show thumbnail placeholder
                        if (videoState?.blogPost?.thumbnail != null) {
                            // In the thumbnail branch the close button is overlaid here; the
                            // player branch above draws no close button of its own.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(16f / 9f)
                                    .background(Color.Black)
                            ) {
                                // The thumbnail path is converted to a string before Coil loads
                                // it, and the post title doubles as the accessibility description.
                                AsyncImage(
                                    model = videoState.blogPost.thumbnail.path.toString(),
                                    contentDescription = videoState.blogPost.title,
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Crop
                                )

                                IconButton(
                                    onClick = onClose,
                                    modifier = Modifier
                                        .align(Alignment.TopStart)
                                        .padding(8.dp)
                                        .background(
                                            Color.Black.copy(alpha = 0.5f),
                                            CircleShape
                                        )
                                ) {
                                    CloseIcon()
                                }
                            }
                        }
                    }

                    // UI state handling
                    when (val uiState = state.value) {
                        // Idle and Loading share the spinner, centred in whatever space remains
                        // below the top area.
                        VideoPlayerState.Idle,
                        is VideoPlayerState.Loading -> {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator()
                            }
                        }

                        is VideoPlayerState.Error -> {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                // The view model's message is shown as is, after an "Error: "
                                // prefix.
                                Text(
                                    text = "Error: ${uiState.message}",
                                    color = MaterialTheme.colorScheme.error
                                )
                            }
                        }

                        is VideoPlayerState.Content -> {
                            // Scrollable content
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                content = remember(uiState, viewModel) {
                                    {
                                        // Items appear in fixed order: title, actions,
                                        // description, comments, spacer.
                                        item { VideoTitleItem(uiState) }

                                        item {
                                            // Receives the same MutableState the quality dialog
                                            // below reads.
                                            VideoActionsItem(
                                                uiState,
                                                viewModel,
                                                showQualityDialog
                                            )
                                        }

                                        item { VideoDescriptionItem(uiState, viewModel) }

                                        item {
                                            // Shares the showCommentInput flag that the floating
                                            // button sets.
                                            VideoCommentsItem(
                                                uiState,
                                                viewModel,
                                                showCommentInput
                                            )
                                        }

                                        item { CommentButtonSpacer() }
                                    }
                                }
                            )

                            // Quality selection dialog
                            if (showQualityDialog.value) {
                                // Remembered without keys because it only writes the same
                                // MutableState object passed in at construction.
                                val dismiss = remember { { showQualityDialog.value = false } }
                                // The Close button and the quality list both receive the flag, the
                                // same way dismissal through onDismissRequest clears it.
                                AlertDialog(
                                    onDismissRequest = dismiss,
                                    confirmButton = {
                                        QualityDialogButton(showQualityDialog) { Text("Close") }
                                    },
                                    title = {
                                        Text("Quality")
                                    },
                                    text = {
                                        QualityList(uiState, viewModel, showQualityDialog)
                                    }
                                )
                            }
                        }
                    }
                }

                // Floating action button - opens the comment input
                val openComments = remember { { showCommentInput.value = true } }
                // Placed in the outer Box, the button floats over the Column at the bottom end and
                // is shown in every state of the portrait layout, including loading and error.
                FloatingActionButton(
                    onClick = openComments,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(16.dp),
                    containerColor = MaterialTheme.colorScheme.primaryContainer
                ) {
                    CommentIcon()
                }
            }
        } else {
            // In PiP or landscape mode (simplified view)
            Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
                // No Cast listener is composed here, so moving into PiP or landscape disposes the
                // effect above and removes the listener from the session manager.
                VideoPlayerView(player = exoPlayer)
            }
        }
    }
}
