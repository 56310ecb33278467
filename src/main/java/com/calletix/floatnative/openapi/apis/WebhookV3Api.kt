package com.calletix.floatnative.openapi.apis

import retrofit2.Response
import retrofit2.http.POST

/**
 * Retrofit interface for deprecated v3 livestream webhook routes. Both calls take no parameters,
 * so no event payload is sent in the request.
 */
interface WebhookV3Api {
    /**
     * POST request
     * Responds to an IVS stream start or stop webhook.
     * Responses:
     *  - 200: Status information.
     * 
     */
    @POST("api/v3/webhooks/ivs/livestream")
    @Deprecated(message = "This api was deprecated")
    suspend fun iVSlivestreamPublish(): Response<Any>

    /**
     * POST request
     * Responds to a livestream start or stop webhook.
     * Responses:
     *  - 200: Status information.
     * 
     */
    @POST("api/v3/webhooks/livestream")
    @Deprecated(message = "This api was deprecated")
    suspend fun livestreamPublish(): Response<Any>
}
