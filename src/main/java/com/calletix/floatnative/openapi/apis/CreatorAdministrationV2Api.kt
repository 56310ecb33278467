/*
 * Declares a single parameterless Retrofit suspend POST that adds a creator moderator through the
 * v2 administration route, returning an untyped Response.
 */
package com.calletix.floatnative.openapi.apis

import retrofit2.Response
import retrofit2.http.POST

interface CreatorAdministrationV2Api {
    /**
     * POST api/v2/creator/administration/moderators/add
     */
    @POST("api/v2/creator/administration/moderators/add")
    suspend fun addCreatorModeratorAdmin(
        
    ): Response<Any>

}
