package com.calletix.floatnative.openapi.apis

import com.calletix.floatnative.openapi.models.CdnDeliveryV3Response
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit interface for the v3 delivery route.
 */
interface DeliveryV3Api {
    /**
     * GET request
     * Where to stream a video (scenario onDemand or download, entityId a video id) or a live
     * stream (scenario live, entityId a live stream id) from, one variant per quality.
     * Responses:
     *  - 200: The delivery groups.
     *  - 404: No such video or stream.
     */
    @GET("api/v3/delivery/info")
    suspend fun getDeliveryInfo(
        @Query("scenario") scenario: String,
        @Query("entityId") entityId: String,
    ): Response<CdnDeliveryV3Response>
}
