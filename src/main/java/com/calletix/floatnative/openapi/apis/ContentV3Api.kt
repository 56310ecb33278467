package com.calletix.floatnative.openapi.apis

import com.calletix.floatnative.openapi.models.BlogPostModelV3
import com.calletix.floatnative.openapi.models.ContentCreatorListV3Response
import com.calletix.floatnative.openapi.models.ContentLikeV3Request
import com.calletix.floatnative.openapi.models.ContentPostV3Response
import com.calletix.floatnative.openapi.models.ContentVideoV3Response
import com.calletix.floatnative.openapi.models.GetProgressRequest
import com.calletix.floatnative.openapi.models.GetProgressResponseInner
import com.calletix.floatnative.openapi.models.UpdateProgressRequest
import com.calletix.floatnative.openapi.models.WatchHistoryItemModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit interface for the v3 content routes: posts, videos, likes and watch progress.
 */
interface ContentV3Api {
    /**
     * GET request
     * Retrieve a blog post with its attachments and the user's interaction.
     * Responses:
     *  - 200: The blog post.
     *  - 404: No post with that id.
     */
    @GET("api/v3/content/post")
    suspend fun getBlogPost(@Query("id") id: String): Response<ContentPostV3Response>

    /**
     * GET request
     * Retrieve a video attachment, including the user's saved progress in seconds.
     * Responses:
     *  - 200: The video.
     *  - 404: No video with that id.
     */
    @GET("api/v3/content/video")
    suspend fun getVideoContent(@Query("id") id: String): Response<ContentVideoV3Response>

    /**
     * POST request
     * Toggles a like on the content; liking a liked post clears it.
     * Responses:
     *  - 200: The interactions now held on the content.
     */
    @POST("api/v3/content/like")
    suspend fun likeContent(@Body contentLikeV3Request: ContentLikeV3Request): Response<List<String>>

    /**
     * POST request
     * Toggles a dislike on the content; disliking a disliked post clears it.
     * Responses:
     *  - 200: The interactions now held on the content.
     */
    @POST("api/v3/content/dislike")
    suspend fun dislikeContent(@Body contentLikeV3Request: ContentLikeV3Request): Response<List<String>>

    /**
     * POST request
     * Watch progress of the given posts, as percentages of their length.
     * Responses:
     *  - 200: One entry per post.
     */
    @POST("api/v3/content/get/progress")
    suspend fun getProgress(@Body getProgressRequest: GetProgressRequest): Response<List<GetProgressResponseInner>>

    /**
     * POST request
     * Saves the watch progress of a video or audio attachment, in seconds.
     * Responses:
     *  - 200: Saved.
     */
    @POST("api/v3/content/progress")
    suspend fun updateProgress(@Body updateProgressRequest: UpdateProgressRequest): Response<String>

    /**
     * GET request
     * Posts of one creator, newest first, optionally of one channel or matching a search in their
     * titles and text; fetchAfter skips that many posts.
     * Responses:
     *  - 200: The posts.
     */
    @GET("api/v3/content/creator")
    suspend fun getCreatorBlogPosts(
        @Query("id") id: String,
        @Query("channel") channel: String? = null,
        @Query("limit") limit: Int? = null,
        @Query("fetchAfter") fetchAfter: Int? = null,
        @Query("search") search: String? = null,
    ): Response<List<BlogPostModelV3>>

    /**
     * GET request
     * Posts of several creators merged newest first. The next page is asked for with the
     * lastElements of the previous one, as `fetchAfter[i][creatorId]`, `fetchAfter[i][blogPostId]`
     * and `fetchAfter[i][moreFetchable]` entries.
     * Responses:
     *  - 200: The posts and where each creator's list stopped.
     */
    @GET("api/v3/content/creator/list")
    suspend fun getMultiCreatorBlogPosts(
        @Query("ids") ids: List<String>,
        @Query("limit") limit: Int,
        @QueryMap fetchAfter: Map<String, String> = emptyMap(),
    ): Response<ContentCreatorListV3Response>

    /**
     * GET request
     * The user's watch history, most recent first.
     * Responses:
     *  - 200: The history entries with their posts.
     */
    @GET("api/v3/content/history")
    suspend fun getHistory(@Query("offset") offset: Int = 0): Response<List<WatchHistoryItemModel>>
}
