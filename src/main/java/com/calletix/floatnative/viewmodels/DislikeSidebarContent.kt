package com.calletix.floatnative.viewmodels

import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.openapi.models.ContentLikeV3Request
import com.calletix.floatnative.openapi.models.ContentPostV3Response

/** Syncs a dislike toggle of the sidebar's post with the server; errors are ignored. */
internal suspend fun dislikeSidebarContent(
    newInteraction: ContentPostV3Response.UserInteraction?,
    currentState: SidebarState,
) {
    // Any failure is swallowed, so the UI keeps showing the dislike even if the server never
    // recorded it.
    try {
        // currentState holds the interaction from before the toggle, so a dislike being taken
        // back is sent as well; a like being replaced needs no request of its own.
        if (newInteraction == ContentPostV3Response.UserInteraction.dislike ||
            currentState.userInteraction == ContentPostV3Response.UserInteraction.dislike
        ) {
            // UI flipped to or from disliked → tell the server; a second dislike clears it there.
            FloatplaneApi.contentV3.dislikeContent(
                ContentLikeV3Request(ContentLikeV3Request.ContentType.blogPost, currentState.post.id),
            )
        }
    } catch (_: Exception) {}
}
