package com.calletix.floatnative.openapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.time.OffsetDateTime

/**
 * Schema to represent a Float video object.
 *
 * @param id Identifier of this video.
 * @param guid Globally unique identifier for this video.
 * @param title Title of the video.
 * @param type Determines the type of Float object this is.
 * @param description Text describing the video.
 * @param releaseDate Date video came out. If not set, release date will be same as created date.
 * @param duration Length of the video in seconds.
 * @param creator Globally unique identifier for the user who created this video.
 * @param likes Total number of \"Likes\" this video has.
 * @param dislikes Total number of \"Dislikes\" this video has.
 * @param score Score reflecting Likes vs. Dislikes. This value determines where in search results the video appears.
 * @param isProcessing Flag indicating if the video is currently being processed. Video may not appear on search results or front page if currently processing.
 * @param primaryBlogPost Globally unique identifier for the user's blog this video would appear on in search/browse, by default.
 * @param thumbnail Image object representing the thumbnail for this video.
 * @param isAccessible Flag indicating if the current user has access to the video. This may depend on video visibilty, which groups are mapped, and which groups the user is in.
 * @param blogPosts Globally unique identifiers of blogs the video is mapped to and will appear in search/browse.
 * @param timelineSprite Image object representing the timeline scrubber sprite for this video.
 * @param userInteraction If applicable. The user's current like/dislike state on this product. Only appears on a user call.
 * @param levels List or representations available for this video.
 * @param progress If applicable. The user's current progress watching this video in seconds. Only appears on a user call.
 * @param textTracks List of available caption tracks for the video.
 */
data class ContentVideoV3Response (
    @Json(name = "id")
    val id: String,

    @Json(name = "guid")
    val guid: String,

    @Json(name = "title")
    val title: String,

    @Json(name = "type")
    val type: String,

    @Json(name = "description")
    val description: String,

    @Json(name = "releaseDate")
    val releaseDate: OffsetDateTime?,

    @Json(name = "duration")
    val duration: BigDecimal,

    @Json(name = "creator")
    val creator: String,

    @Json(name = "likes")
    val likes: Int,

    @Json(name = "dislikes")
    val dislikes: Int,

    @Json(name = "score")
    val score: Int,

    @Json(name = "isProcessing")
    val isProcessing: Boolean,

    @Json(name = "primaryBlogPost")
    val primaryBlogPost: String,

    @Json(name = "thumbnail")
    val thumbnail: ImageModel,

    @Json(name = "isAccessible")
    val isAccessible: Boolean,

    @Json(name = "blogPosts")
    val blogPosts: List<String>,

    @Json(name = "timelineSprite")
    val timelineSprite: ImageModel,

    @Json(name = "userInteraction")
    val userInteraction: List<UserInteraction>?,

    @Json(name = "levels")
    val levels: List<ContentVideoV3ResponseLevelsInner>,

    @Json(name = "progress")
    val progress: Int? = null,

    @Json(name = "textTracks")
    val textTracks: List<ContentVideoV3ResponseTextTracksInner>? = null

) {
    /**
     * If applicable. The user's current like/dislike state on this product. Only appears on a user call.
     *
     * Values: like,dislike
     */
    @JsonClass(generateAdapter = false)
    enum class UserInteraction(val value: String){
        @Json(name = "like") like("like"),
        /**
         * With generateAdapter = false, Moshi reads this enum by reflection, so the entry names
         * must stay intact in minified builds. A string that matches no entry makes decoding fail
         * rather than giving null.
         */
        @Json(name = "dislike") dislike("dislike")
    }
}
