/*
 * Draws a send icon button that posts the typed comment through the view model, then hides the
 * input and clears the text; the button stays disabled while the text is blank.
 */
package com.calletix.floatnative.ui.screens

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.calletix.floatnative.viewmodels.VideoPlayerViewModel

@Composable
fun CommentSendButton(
    viewModel: VideoPlayerViewModel,
    commentText: MutableState<String>,
    showCommentInput: MutableState<Boolean>
) {
    IconButton(
        onClick = {
            if (commentText.value.isNotBlank()) {
                viewModel.postComment(commentText.value)
                showCommentInput.value = false
                // Clearing comes after postComment has read the text, and the empty value disables
                // the button again.
                commentText.value = ""
            }
        },
        enabled = commentText.value.isNotBlank()
    ) {

        SendIcon()
    }
}
