/*
 * Renders a post's comments as one flat column: each top-level comment at depth 0, followed by its
 * replies at depth 1, with like, dislike and reply buttons. Every action goes up through a
 * callback with the comment's id, or with the comment itself for a reply, so the caller owns
 * loading and updating the list.
 */
package com.calletix.floatnative.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.outlined.ThumbDown
import androidx.compose.material.icons.outlined.ThumbUp
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calletix.floatnative.openapi.models.CommentModel
import com.calletix.floatnative.openapi.models.CommentModel.UserInteraction

/** The comments of a post, each with its replies indented below it. */
@Composable
fun CommentSection(
    comments: List<CommentModel>,
    isLoadingComments: Boolean,
    totalComments: Int,
    onLikeComment: (String) -> Unit,
    onDislikeComment: (String) -> Unit,
    onReplyToComment: (CommentModel) -> Unit,
    onTimestampClick: (Long) -> Unit,
) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // totalComments is shown as given; it is not counted from comments.
        Text("Comments ($totalComments)", style = MaterialTheme.typography.titleMedium)
        // The spinner appears only while nothing has loaded yet. Once some comments are shown,
        // later loads display no spinner.
        if (isLoadingComments && comments.isEmpty()) CircularProgressIndicator()
        for (comment in comments) {
            CommentItem(comment, 0, onLikeComment, onDislikeComment, onReplyToComment, onTimestampClick)
            // Only one level of replies is drawn; any replies nested inside a reply are not shown.
            comment.replies.orEmpty().forEach { reply ->
                CommentItem(reply, 1, onLikeComment, onDislikeComment, onReplyToComment, onTimestampClick)
            }
        }
    }
}

@Composable
private fun CommentItem(
    comment: CommentModel,
    depth: Int,
    onLikeComment: (String) -> Unit,
    onDislikeComment: (String) -> Unit,
    onReplyToComment: (CommentModel) -> Unit,
    onTimestampClick: (Long) -> Unit,
) {
    // A null interaction list counts as neither liked nor disliked.
    val interaction = comment.userInteraction.orEmpty()
    // Each depth level indents 24dp, so depth 1 sits 24dp in.
    Column(Modifier.padding(start = (24 * depth).dp)) {
        Text(comment.user.username, style = MaterialTheme.typography.labelLarge)
        Text(timestampText(comment.text, MaterialTheme.colorScheme.primary, onTimestampClick))
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { onLikeComment(comment.id) }) {
                val liked = UserInteraction.like in interaction
                // The filled icon marks the user's own vote, and the content description changes
                // with it for screen readers.
                Icon(if (liked) Icons.Filled.ThumbUp else Icons.Outlined.ThumbUp, if (liked) "Liked comment" else "Like comment")
                Text(" ${comment.likes}")
            }
            TextButton(onClick = { onDislikeComment(comment.id) }) {
                val disliked = UserInteraction.dislike in interaction
                Icon(if (disliked) Icons.Filled.ThumbDown else Icons.Outlined.ThumbDown, if (disliked) "Disliked comment" else "Dislike comment")
                Text(" ${comment.dislikes}")
            }
            // Replies go to the top-level comment, so a reply to a reply joins the same thread.
            if (depth == 0) TextButton(onClick = { onReplyToComment(comment) }) { Text("Reply") }
        }
    }
}
