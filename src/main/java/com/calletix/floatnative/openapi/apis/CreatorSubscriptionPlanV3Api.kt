/*
 * Declares one parameterless Retrofit suspend GET listing v3 plans for content, returning an
 * untyped Response body.
 */
package com.calletix.floatnative.openapi.apis

import retrofit2.Response
import retrofit2.http.GET

interface CreatorSubscriptionPlanV3Api {
    /**
     * GET api/v3/plan/content
     */
    @GET("api/v3/plan/content")
    suspend fun getPlansForContent(
        
    ): Response<Any>

}
