package com.calletix.floatnative.openapi.apis

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit interface for v3 web push routes. Register and revoke take no parameters, so no body is
 * attached, and every response is typed Any.
 */
interface WebNotificationV3Api {
    /**
     * GET request
     * Gets the information needed to register for WebPush notifications
     * Responses:
     *  - 200: The data needed for the WebPush alert requests
     * 
     */
    @GET("api/v3/push/web/info")
    suspend fun getAppInfoV3(): Response<Any>

    /**
     * POST request
     * Register the WebPush account
     * Responses:
     *  - 200: A WebPush registration model that the access token and notification id
     * 
     */
    @POST("api/v3/push/web/register")
    suspend fun registerV3(): Response<Any>

    /**
     * POST request
     * Revoke the WebPush registration information
     * Responses:
     *  - 200: The web push token has been revoked
     * 
     */
    @POST("api/v3/push/web/revoke")
    suspend fun unregisterV3(): Response<Any>
}
