/*
 * Pairs fetched blog posts with per-creator cursor entries marking where each creator's listing
 * stopped.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class ContentCreatorListV3Response (
    @Json(name = "blogPosts")
    val blogPosts: List<BlogPostModelV3>,

    @Json(name = "lastElements")
    val lastElements: List<ContentCreatorListLastItems>
)
