package com.calletix.floatnative.openapi.apis

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit interface for the v2 transcode progress routes. Every method is deprecated and takes no
 * parameters, so no request body or query is ever sent; the body is left as Any because no
 * response model is bound.
 */
interface TranscodingV2Api {
    /**
     * GET request
     * Returns the processing status of the video
     * Responses:
     *  - 200: Returns the processing status of the video.
     * 
     */
    @GET("api/v2/video/transcode/progress")
    @Deprecated(message = "This api was deprecated")
    suspend fun getTranscodeProgress(): Response<Any>

    /**
     * POST request
     * Subscribe to a transcode progress be sent to the requesting client.
     * Responses:
     *  - 200: Progress subscription request received.
     * 
     */
    @POST("api/v2/video/transcode/progress/subscribe")
    @Deprecated(message = "This api was deprecated")
    suspend fun progressSubscribe(): Response<Any>

    /**
     * POST request
     * Unsubscribe from a transcode progress be sent to the requesting client.
     * Responses:
     *  - 200: Progress unsubscribe request received.
     * 
     */
    @POST("api/v2/video/transcode/progress/unsubscribe")
    @Deprecated(message = "This api was deprecated")
    suspend fun progressUnsubscribe(): Response<Any>
}
