package com.calletix.floatnative.openapi.apis

import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit interface for the deprecated v2 connected account webhook route.
 */
interface WebhookV2Api {
    /**
     * POST request
     * Route for receiving webhook events
     * Responses:
     *  - 200: Action successful
     * 
     * @param site: The partner site this webhook is being received for.
     */
    @POST("api/v2/webhooks/connectedAccount/{site}")
    @Deprecated(message = "This api was deprecated")
    suspend fun connectedAccount(@Path("site") site: String): Response<Any>
}
