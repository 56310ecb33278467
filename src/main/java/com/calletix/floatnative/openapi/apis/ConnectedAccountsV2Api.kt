/*
 * Declares Retrofit suspend calls for v2 connected accounts: connecting to a named site and
 * handling its callback, completing, refreshing and dissociating a connection, and listing
 * connections. Only the list call deserializes its body to a typed List of ConnectedAccountModel;
 * the rest return untyped Response bodies.
 */
package com.calletix.floatnative.openapi.apis

import com.calletix.floatnative.openapi.models.ConnectedAccountModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * For callback and getAccountConnect, the site string is substituted into the {site} path segment
 * and URL-encoded by Retrofit. Slashes in it are escaped rather than adding path segments.
 */
interface ConnectedAccountsV2Api {
    /**
     * GET api/v2/connect/{site}/callback
     */
    @GET("api/v2/connect/{site}/callback")
    suspend fun callback(@Path("site") site: String
    ): Response<Any>
    /**
     * POST api/v2/connect/complete
     */
    @POST("api/v2/connect/complete")
    suspend fun complete(
        
    ): Response<Any>
    /**
     * POST api/v2/connect/dissociate
     */
    @POST("api/v2/connect/dissociate")
    suspend fun dissociate(
        
    ): Response<Any>
    /**
     * GET api/v2/connect/{site}
     */
    @GET("api/v2/connect/{site}")
    suspend fun getAccountConnect(@Path("site") site: String
    ): Response<Any>
    /**
     * GET api/v2/connect/list
     */
    @GET("api/v2/connect/list")
    suspend fun listConnections(
        
    ): Response<List<ConnectedAccountModel>>
    /**
     * POST api/v2/connect/refresh
     */
    @POST("api/v2/connect/refresh")
    suspend fun refresh(
        
    ): Response<Any>

}
