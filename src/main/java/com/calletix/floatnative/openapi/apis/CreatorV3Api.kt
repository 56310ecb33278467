package com.calletix.floatnative.openapi.apis

import com.calletix.floatnative.openapi.models.CreatorModelV3
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit interface for the v3 creator routes.
 */
interface CreatorV3Api {
    /**
     * GET request
     * One creator with its channels and live stream.
     * Responses:
     *  - 200: The creator.
     *  - 404: No such creator.
     */
    @GET("api/v3/creator")
    suspend fun getCreator(@Query("id") id: String): Response<CreatorModelV3>

    /**
     * GET request
     * The creators the user is subscribed to, with their channels.
     * Responses:
     *  - 200: The creators.
     */
    @GET("api/v3/creator/list")
    suspend fun getCreators(): Response<List<CreatorModelV3>>
}
