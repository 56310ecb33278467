package com.calletix.floatnative.ui.screens

import com.calletix.floatnative.openapi.models.BlogPostModelV3

/**
 * Click action of one feed card: plays that card's post.
 */
class VideoFeedPlayAction(
    private val onPlayVideo: (BlogPostModelV3) -> Unit,
    private val video: BlogPostModelV3
) : () -> Unit {
    /**
     * Plays the post captured when this action was built, not a later one.
     */
    override fun invoke() {
        onPlayVideo(video)
    }
}
