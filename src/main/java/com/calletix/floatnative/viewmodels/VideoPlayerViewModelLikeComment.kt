/*
 * Posts a like for one comment, paired with the current blog post's id. Any exception is swallowed
 * and the state stays unchanged.
 */
package com.calletix.floatnative.viewmodels

import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.openapi.models.CommentLikeV3PostRequest

internal suspend fun VideoPlayerViewModel.likeComment(commentId: String, currentState: VideoPlayerState.Content) {
    try {
        FloatplaneApi.commentV3.likeComment(CommentLikeV3PostRequest(commentId, currentState.blogPost.id))
    } catch (_: Exception) {}
}
