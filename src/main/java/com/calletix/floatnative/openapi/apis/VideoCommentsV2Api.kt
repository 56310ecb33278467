package com.calletix.floatnative.openapi.apis

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit interface for deprecated v2 video comment routes. None of the calls take parameters, so
 * no video or comment id is sent in the request.
 */
interface VideoCommentsV2Api {
    /**
     * POST request
     * Adds a comment to a video
     * Responses:
     *  - 200: Action successful
     * 
     */
    @POST("api/v2/video/comment")
    @Deprecated(message = "This api was deprecated")
    suspend fun addVideoComment(): Response<Any>

    /**
     * GET request
     * Returns replys for a comment.
     * Responses:
     *  - 200: Replies of a comment.
     * 
     */
    @GET("api/v2/video/comment/replies")
    @Deprecated(message = "This api was deprecated")
    suspend fun getVideoCommentReplies(): Response<Any>

    /**
     * GET request
     * Returns comments for a video.
     * Responses:
     *  - 200: Comments for the video.
     * 
     */
    @GET("api/v2/video/comments")
    @Deprecated(message = "This api was deprecated")
    suspend fun getVideoComments(): Response<Any>
}
