package com.calletix.floatnative.viewmodels

import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.openapi.models.ContentLikeV3Request
import com.calletix.floatnative.openapi.models.ContentPostV3Response

/** Syncs a like toggle of the sidebar's post with the server; errors are ignored. */
internal suspend fun likeSidebarContent(
    newInteraction: ContentPostV3Response.UserInteraction?,
    currentState: SidebarState,
    currentInteraction: ContentPostV3Response.UserInteraction?,
) {
    // Failures are swallowed without a reload, so the shown interaction may differ from the
    // server's.
    try {
        // When the interaction is null, the request depends on the previous state: a like being
        // cleared sends it here, a dislike being cleared goes through dislikeSidebarContent.
        if (newInteraction == ContentPostV3Response.UserInteraction.like) {
            // UI just flipped to liked → tell the server.
            FloatplaneApi.contentV3.likeContent(
                ContentLikeV3Request(ContentLikeV3Request.ContentType.blogPost, currentState.post.id),
            )
        } else if (newInteraction == null && currentInteraction == ContentPostV3Response.UserInteraction.like) {
            // Like toggled off → a second like request clears it on the server.
            FloatplaneApi.contentV3.likeContent(
                ContentLikeV3Request(ContentLikeV3Request.ContentType.blogPost, currentState.post.id),
            )
        }
    } catch (_: Exception) {}
}
