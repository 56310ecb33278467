/*
 * Sends a dislike for the shown blog post through the content API, keyed by the post id; any
 * exception is swallowed, so callers get no failure signal.
 */
package com.calletix.floatnative.viewmodels

import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.openapi.models.ContentLikeV3Request

internal suspend fun toggleDislike(currentState: VideoPlayerState.Content) {
    val guid = currentState.blogPost.id

    try {
        FloatplaneApi.contentV3.dislikeContent(
            ContentLikeV3Request(
                ContentLikeV3Request.ContentType.blogPost,
                guid
            )
        )
    } catch (e: Exception) {
        // Failures are ignored
    }
}
