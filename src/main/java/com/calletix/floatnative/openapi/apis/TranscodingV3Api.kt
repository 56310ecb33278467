package com.calletix.floatnative.openapi.apis

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit interface for the CMS v3 processing routes. Only getActiveProcesses is not deprecated.
 * Bodies are typed Any, so callers must inspect the untyped result themselves.
 */
interface TranscodingV3Api {
    /**
     * GET request
     * Returns a list of all active processing items for the authenticated user
     * Responses:
     *  - 200: List of active processing items
     * 
     */
    @GET("api/cms/v3/processing/active")
    suspend fun getActiveProcesses(): Response<Any>

    /**
     * POST request
     * Subscribe to a transcode progress be sent to the requesting client.
     * Responses:
     *  - 200: Progress subscription request received.
     * 
     */
    @POST("api/cms/v3/transcode/subscribe")
    @Deprecated(message = "This api was deprecated")
    suspend fun progressSubscribeCMS(): Response<Any>

    /**
     * POST request
     * Unsubscribe from a transcode progress be sent to the requesting client.
     * Responses:
     *  - 200: Progress unsubscription request received.
     * 
     */
    @POST("api/cms/v3/transcode/unsubscribe")
    @Deprecated(message = "This api was deprecated")
    suspend fun progressUnsubscribeCMS(): Response<Any>
}
