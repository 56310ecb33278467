package com.calletix.floatnative.openapi.apis

import com.calletix.floatnative.openapi.models.CommentLikeV3PostRequest
import com.calletix.floatnative.openapi.models.CommentModel
import com.calletix.floatnative.openapi.models.CommentV3PostRequest
import com.calletix.floatnative.openapi.models.CommentV3PostResponse
import com.calletix.floatnative.openapi.models.CommentV3ReplyRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit interface for the v3 comment routes.
 */
interface CommentV3Api {
    /**
     * POST request
     * Posts a top-level comment on a blog post.
     * Responses:
     *  - 200: The new comment.
     */
    @POST("api/v3/comment")
    suspend fun postComment(@Body commentV3PostRequest: CommentV3PostRequest): Response<CommentV3PostResponse>

    /**
     * POST request
     * Posts a reply to a comment of a blog post.
     * Responses:
     *  - 200: The new reply.
     *  - 404: No comment to reply to.
     */
    @POST("api/v3/comment/reply")
    suspend fun postReply(@Body commentV3ReplyRequest: CommentV3ReplyRequest): Response<CommentV3PostResponse>

    /**
     * POST request
     * Likes a comment.
     * Responses:
     *  - 200: "liked".
     */
    @POST("api/v3/comment/like")
    suspend fun likeComment(@Body commentLikeV3PostRequest: CommentLikeV3PostRequest): Response<String>

    /**
     * POST request
     * Dislikes a comment.
     * Responses:
     *  - 200: "disliked".
     */
    @POST("api/v3/comment/dislike")
    suspend fun dislikeComment(@Body commentLikeV3PostRequest: CommentLikeV3PostRequest): Response<String>

    /**
     * GET request
     * Comments of a blog post, newest first, each with its replies.
     * Responses:
     *  - 200: The comments.
     */
    @GET("api/v3/comment")
    suspend fun getComments(@Query("blogPost") blogPost: String, @Query("limit") limit: Int): Response<List<CommentModel>>
}
