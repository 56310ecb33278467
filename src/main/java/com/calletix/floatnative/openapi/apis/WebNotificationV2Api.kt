package com.calletix.floatnative.openapi.apis

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit interface for deprecated v2 web push routes. No method takes parameters, so no
 * registration data or token is sent in the request.
 */
interface WebNotificationV2Api {
    /**
     * GET request
     * Gets the information needed to register for web push notifications
     * Responses:
     *  - 200: The data needed for the web push alert requests
     * 
     */
    @GET("api/v2/push/web/info")
    @Deprecated(message = "This api was deprecated")
    suspend fun getAppInfoV2(): Response<Any>

    /**
     * GET request
     * Get registered web push account's information
     * Responses:
     *  - 200: The data about registered web push accounts
     * 
     */
    @GET("api/v2/push/web/tokenInfo")
    @Deprecated(message = "This api was deprecated")
    suspend fun getTokenInfo(): Response<Any>

    /**
     * POST request
     * Register the web push account
     * Responses:
     *  - 200: The notification id
     * 
     */
    @POST("api/v2/push/web/register")
    @Deprecated(message = "This api was deprecated")
    suspend fun registerV2(): Response<Any>

    /**
     * POST request
     * Revoke the web push registration information
     * Responses:
     *  - 200: Action successful
     * 
     */
    @POST("api/v2/push/web/revoke")
    @Deprecated(message = "This api was deprecated")
    suspend fun unregisterV2(): Response<Any>
}
