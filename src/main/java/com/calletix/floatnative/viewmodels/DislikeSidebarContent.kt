package com.calletix.floatnative.viewmodels

import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.openapi.models.ContentLikeV3Request
import com.calletix.floatnative.openapi.models.ContentPostV3Response

/** Sends a dislike for the sidebar's post when the new interaction is a dislike; errors are ignored. */
internal suspend fun dislikeSidebarContent(
    newInteraction: ContentPostV3Response.UserInteraction?,
    currentState: SidebarState,
) {
    // Any failure is swallowed, so the UI keeps showing the dislike even if the server never
    // recorded it.
    try {
        // A null or like interaction sends nothing from here.
        if (newInteraction == ContentPostV3Response.UserInteraction.dislike) {
            // UI just flipped to disliked → tell the server.
            FloatplaneApi.contentV3.dislikeContent(
                ContentLikeV3Request(ContentLikeV3Request.ContentType.blogPost, currentState.post.id),
            )
        }
    } catch (_: Exception) {}
}
