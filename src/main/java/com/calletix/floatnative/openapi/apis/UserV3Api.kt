package com.calletix.floatnative.openapi.apis

import com.calletix.floatnative.openapi.models.UserSelfV3Response
import retrofit2.Response
import retrofit2.http.GET

/**
 * Retrofit interface for the v3 user routes.
 */
interface UserV3Api {
    /**
     * GET request
     * The signed-in user.
     * Responses:
     *  - 200: The user.
     *  - 403: Not signed in.
     */
    @GET("api/v3/user/self")
    suspend fun getSelf(): Response<UserSelfV3Response>
}
