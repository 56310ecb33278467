/*
 * Fills one lazy list item with the comment section, binding the current content state's comments
 * to the view model's handlers. Replying also opens the comment input through the shared flag.
 */
package com.calletix.floatnative.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.calletix.floatnative.ui.components.CommentSection
import com.calletix.floatnative.viewmodels.VideoPlayerState
import com.calletix.floatnative.viewmodels.VideoPlayerViewModel

@Composable
fun LazyItemScope.CommentSectionContent(
    currentState: VideoPlayerState.Content,
    viewModel: VideoPlayerViewModel,
    showCommentInput: MutableState<Boolean>
) {
    // The total count comes from the blog post, not from the size of the loaded comment list. A
    // reply is set up in the view model before the input is shown, and tapped timestamps go to
    // seekTo.
    CommentSection(
        comments = currentState.comments,
        isLoadingComments = currentState.isLoadingComments,
        totalComments = currentState.blogPost.comments,
        onLikeComment = viewModel::likeComment,
        onDislikeComment = viewModel::dislikeComment,
        onReplyToComment = { comment ->
            viewModel.startReply(comment)
            showCommentInput.value = true
        },
        onTimestampClick = { timestamp -> viewModel.seekTo(timestamp) }
    )
}
