package com.calletix.floatnative.openapi.apis

import retrofit2.Response
import retrofit2.http.POST

/**
 * Retrofit interface for the v2 auth route the app uses.
 */
interface AuthV2Api {
    /**
     * POST request
     * Ends the user's session.
     * Responses:
     *  - 200: Signed out.
     */
    @POST("api/v2/auth/logout")
    suspend fun logout(): Response<Unit>
}
