/*
 * Sends a like for the shown blog post through the content API, keyed by its id; exceptions are
 * swallowed and nothing is returned.
 */
package com.calletix.floatnative.viewmodels

import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.openapi.models.ContentLikeV3Request

internal suspend fun toggleLike(currentState: VideoPlayerState.Content) {
    val guid = currentState.blogPost.id

    try {
        FloatplaneApi.contentV3.likeContent(
            ContentLikeV3Request(
                ContentLikeV3Request.ContentType.blogPost,
                guid
            )
        )
    } catch (e: Exception) {
        // Failures are ignored
    }
}
