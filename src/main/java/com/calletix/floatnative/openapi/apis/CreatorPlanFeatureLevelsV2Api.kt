/*
 * Declares three parameterless Retrofit suspend GETs that read creator plan feature levels, their
 * costs and the plan feature list, each returning an untyped Response.
 */
package com.calletix.floatnative.openapi.apis

import retrofit2.Response
import retrofit2.http.GET

/**
 * planFeatureLevels uses the api/v2/plan route rather than the creatorplanfeaturelevel prefix that
 * the other two share.
 */
interface CreatorPlanFeatureLevelsV2Api {
    /**
     * GET api/v2/creatorplanfeaturelevel/cost
     */
    @GET("api/v2/creatorplanfeaturelevel/cost")
    suspend fun calculateCreatorPlanFeatureCosts(
        
    ): Response<Any>
    /**
     * GET api/v2/creatorplanfeaturelevel/list
     */
    @GET("api/v2/creatorplanfeaturelevel/list")
    suspend fun listCreatorPlanFeatureLevels(
        
    ): Response<Any>
    /**
     * GET api/v2/plan/feature/list
     */
    @GET("api/v2/plan/feature/list")
    suspend fun planFeatureLevels(
        
    ): Response<Any>

}
