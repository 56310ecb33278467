package com.calletix.floatnative.viewmodels

import androidx.lifecycle.viewModelScope
import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.openapi.models.CommentModel
import com.calletix.floatnative.openapi.models.CommentV3PostRequest
import com.calletix.floatnative.openapi.models.CommentV3ReplyRequest
import kotlinx.coroutines.launch

/**
 * Posts either a reply or a new top-level comment on the current blog post; failures are swallowed
 * and the state is never updated here. The returned job lets the caller reload after the post.
 */
fun VideoPlayerViewModel.sendComment(replyingTo: CommentModel?, currentState: VideoPlayerState.Content, text: String) =
    viewModelScope.launch {
        try {
            // A non-null replyingTo makes this a reply, sent with that comment's id as the parent.
            if (replyingTo != null) {
                FloatplaneApi.commentV3.postReply(CommentV3ReplyRequest(currentState.blogPost.id, text, replyingTo.id))
            } else {
                FloatplaneApi.commentV3.postComment(CommentV3PostRequest(currentState.blogPost.id, text))
            }
        } catch (e: Exception) {
        }
    }
