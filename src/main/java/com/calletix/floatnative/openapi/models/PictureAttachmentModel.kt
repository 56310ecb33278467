package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json

/**
 * All fields are non-null, so a missing key such as thumbnail or primaryBlogPost makes Moshi
 * reject the attachment. The isProcessing and isAccessible keys keep their camelCase names as
 * sent.
 */
data class PictureAttachmentModel (
    /* ID of the attachment. */
    @Json(name = "id")
    val id: kotlin.String,
    /* GUID of the attachment. */
    @Json(name = "guid")
    val guid: kotlin.String,
    /* Title of the attachment. */
    @Json(name = "title")
    val title: kotlin.String,
    /* Type of the attachment. */
    @Json(name = "type")
    val type: kotlin.String,
    /* Description of the attachment. */
    @Json(name = "description")
    val description: kotlin.String,
    /* Number of likes for the attachment. */
    @Json(name = "likes")
    val likes: kotlin.Int,
    /* Number of dislikes for the attachment. */
    @Json(name = "dislikes")
    val dislikes: kotlin.Int,
    /* Score of the attachment. */
    @Json(name = "score")
    val score: kotlin.Int,
    /* Whether the attachment is still processing. */
    @Json(name = "isProcessing")
    val isProcessing: kotlin.Boolean,
    /* Creator of the attachment. */
    @Json(name = "creator")
    val creator: kotlin.String,
    /* Primary blog post ID of the attachment. */
    @Json(name = "primaryBlogPost")
    val primaryBlogPost: kotlin.String,
    @Json(name = "thumbnail")
    val thumbnail: ImageModel,
    /* Whether the attachment is accessible. */
    @Json(name = "isAccessible")
    val isAccessible: kotlin.Boolean
)
