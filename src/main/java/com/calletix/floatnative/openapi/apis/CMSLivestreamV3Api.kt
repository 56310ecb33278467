/*
 * Declares one parameterless Retrofit suspend GET for v3 livestream info, returning the raw
 * Response with an untyped body.
 */
package com.calletix.floatnative.openapi.apis

import retrofit2.Response
import retrofit2.http.GET

interface CMSLivestreamV3Api {
    /**
     * GET api/cms/v3/live/info
     */
    @GET("api/cms/v3/live/info")
    suspend fun getLivestreamInfo(
        
    ): Response<Any>

}
