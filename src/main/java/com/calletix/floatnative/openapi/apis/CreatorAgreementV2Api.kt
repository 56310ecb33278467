/*
 * Declares Retrofit suspend calls to fetch and confirm the v2 creator agreement.
 */
package com.calletix.floatnative.openapi.apis

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The GET path keeps its trailing slash. Neither call takes parameters, and both return untyped
 * Response bodies.
 */
interface CreatorAgreementV2Api {
    /**
     * POST api/v2/api/creator/agreement/confirm
     */
    @POST("api/v2/api/creator/agreement/confirm")
    suspend fun confirmAgreement(
        
    ): Response<Any>
    /**
     * GET api/v2/api/creator/agreement/
     */
    @GET("api/v2/api/creator/agreement/")
    suspend fun getAgreement(
        
    ): Response<Any>

}
