/*
 * Builds the items under the player: a title header, a horizontally scrolling chip row whose
 * clicks go straight to VideoPlayerViewModel methods, and the comment section with an optional
 * input. Flags used only here, the playlist sheet and the draft text, are remembered locally,
 * while the quality dialog and comment input flags are MutableStates owned by the caller so other
 * parts can open them. Every item reads one VideoPlayerState.Content, so counts, likes and
 * playlists change only when the view model emits a new one.
 */
package com.calletix.floatnative.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Comment
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.HighQuality
import androidx.compose.material.icons.filled.PlaylistAdd
import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.outlined.ThumbDown
import androidx.compose.material.icons.outlined.ThumbUp
import androidx.compose.material3.AssistChip
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.calletix.floatnative.openapi.models.ContentPostV3Response.UserInteraction
import com.calletix.floatnative.ui.components.PlaylistSelectionSheet
import com.calletix.floatnative.viewmodels.VideoPlayerState
import com.calletix.floatnative.viewmodels.VideoPlayerViewModel

// The pieces of VideoPlayerContent: the player surface, icons and the items of its list.

/** The media3 player surface with its controller. */
@Composable
fun VideoPlayerView(player: Player) {
    // PlayerView is created in the factory and given the player there; it draws the video with its
    // own controller.
    AndroidView(factory = { PlayerView(it).apply { this.player = player } })
}

/**
 * Icons with a content description, unlike the chip icons below, which pass null.
 */
@Composable
internal fun CloseIcon() = Icon(Icons.Default.Close, contentDescription = "Close")

@Composable
internal fun CommentIcon() = Icon(Icons.AutoMirrored.Filled.Comment, contentDescription = "Comment")

@Composable
internal fun SendIcon() = Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "Send")

/** Title, creator and release date. */
@Composable
internal fun VideoTitleItem(uiState: VideoPlayerState.Content) {
    Column(Modifier.padding(16.dp)) {
        // Title, then creator title and date joined by a middle dot; toLocalDate keeps only the
        // date part of releaseDate.
        Text(uiState.blogPost.title, style = MaterialTheme.typography.titleLarge)
        Text(
            "${uiState.blogPost.creator.title} · ${uiState.blogPost.releaseDate.toLocalDate()}",
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/** Like, dislike, quality, save to a playlist and download. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun VideoActionsItem(
    uiState: VideoPlayerState.Content,
    viewModel: VideoPlayerViewModel,
    showQualityDialog: MutableState<Boolean>,
) {
    // orEmpty makes a missing interaction list read as neither liked nor disliked.
    val interaction = uiState.blogPost.userInteraction.orEmpty()
    val showPlaylistSheet = remember { mutableStateOf(false) }
    Row(
        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Both flags are checked on their own, each only deciding its chip's filled or outlined
        // icon and description.
        val liked = UserInteraction.like in interaction
        val disliked = UserInteraction.dislike in interaction
        // The counts come from blogPost, so a click shows a new number only once the view model
        // emits an updated post.
        AssistChip(
            onClick = viewModel::toggleLike,
            label = { Text("${uiState.blogPost.likes}") },
            leadingIcon = { Icon(if (liked) Icons.Filled.ThumbUp else Icons.Outlined.ThumbUp, if (liked) "Liked" else "Like") },
        )
        AssistChip(
            onClick = viewModel::toggleDislike,
            label = { Text("${uiState.blogPost.dislikes}") },
            leadingIcon = { Icon(if (disliked) Icons.Filled.ThumbDown else Icons.Outlined.ThumbDown, if (disliked) "Disliked" else "Dislike") },
        )
        // The label stays "Quality" until the state holds a currentQuality; the click only sets
        // the caller's flag, and the dialog is drawn elsewhere.
        AssistChip(
            onClick = { showQualityDialog.value = true },
            label = { Text(uiState.currentQuality?.label ?: "Quality") },
            leadingIcon = { Icon(Icons.Default.HighQuality, null) },
        )
        // This flag is local to the item, so the sheet opens from here and closes either on the
        // sheet's dismiss request or through the PlaylistSelectionSheet's onDismiss.
        AssistChip(
            onClick = { showPlaylistSheet.value = true },
            label = { Text("Save") },
            leadingIcon = { Icon(Icons.Default.PlaylistAdd, null) },
        )
        AssistChip(
            onClick = viewModel::downloadVideo,
            label = { Text("Download") },
            leadingIcon = { Icon(Icons.Default.Download, null) },
        )
    }
    if (showPlaylistSheet.value) {
        ModalBottomSheet(onDismissRequest = { showPlaylistSheet.value = false }) {
            // Every sheet action is a view model method reference; the sheet gets the playlists
            // from the state and the current post id.
            PlaylistSelectionSheet(
                playlists = uiState.playlists,
                postId = uiState.blogPost.id,
                onToggleWatchLater = viewModel::toggleWatchLater,
                onAddToPlaylist = viewModel::addCurrentToPlaylist,
                onRemoveFromPlaylist = viewModel::removeCurrentFromPlaylist,
                onCreatePlaylist = viewModel::newPlaylist,
                onDismiss = { showPlaylistSheet.value = false },
            )
        }
    }
}

/** The comment input, while open, then the comments. */
@Composable
internal fun LazyItemScope.VideoCommentsItem(
    uiState: VideoPlayerState.Content,
    viewModel: VideoPlayerViewModel,
    showCommentInput: MutableState<Boolean>,
) {
    if (showCommentInput.value) {
        // Remembered inside the if, so closing the input forgets the draft and reopening starts
        // from an empty field.
        val commentText = remember { mutableStateOf("") }
        Column(Modifier.padding(horizontal = 16.dp)) {
            // The reply banner shows only while the state names a comment; Cancel calls
            // startReply(null).
            uiState.replyingTo?.let { comment ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Replying to ${comment.user.username}", style = MaterialTheme.typography.labelMedium)
                    TextButton(onClick = { viewModel.startReply(null) }) { Text("Cancel reply") }
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = commentText.value,
                    onValueChange = { commentText.value = it },
                    label = { Text("Add a comment") },
                    modifier = Modifier.weight(1f),
                )
                // Gets the draft and the input flag as MutableStates, so it can read and change
                // both.
                CommentSendButton(viewModel, commentText, showCommentInput)
            }
        }
    }
    // Comments show whether or not the input is open, below it when it is.
    CommentSectionContent(uiState, viewModel, showCommentInput)
}

/** Room below the last comment so the comment button does not cover it. */
@Composable
internal fun CommentButtonSpacer() = Spacer(Modifier.height(88.dp))
