/*
 * Per-creator paging cursor: the last blog post ID, which may be null, and whether more can be
 * fetched.
 */
package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

data class ContentCreatorListLastItems (
    @Json(name = "creatorId")
    val creatorId: String,

    @Json(name = "blogPostId")
    val blogPostId: String?,

    @Json(name = "moreFetchable")
    val moreFetchable: Boolean
)
