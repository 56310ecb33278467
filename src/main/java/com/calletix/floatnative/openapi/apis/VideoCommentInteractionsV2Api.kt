package com.calletix.floatnative.openapi.apis

import retrofit2.Response
import retrofit2.http.POST

/**
 * Retrofit interface for deprecated v2 comment interaction routes. Neither call takes parameters,
 * so the target video or comment and the interaction type are not part of the request.
 */
interface VideoCommentInteractionsV2Api {
    /**
     * POST request
     * Clears any há, hug or like on a video or comment
     * Responses:
     *  - 200: Action successful
     * 
     */
    @POST("api/v2/video/comment/interaction/clear")
    @Deprecated(message = "This api was deprecated")
    suspend fun clearInteraction(): Response<Any>

    /**
     * POST request
     * Sets a há, hug or like on a video or comment
     * Responses:
     *  - 200: Action successful
     * 
     */
    @POST("api/v2/video/comment/interaction/set")
    @Deprecated(message = "This api was deprecated")
    suspend fun setInteraction(): Response<Any>
}
