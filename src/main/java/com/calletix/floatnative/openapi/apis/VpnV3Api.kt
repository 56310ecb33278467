package com.calletix.floatnative.openapi.apis

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit interface for the v3 VPN routes under the experiments path. Bodies are typed Any, so
 * the boolean enable state and server list arrive untyped. updateEnabledState takes no parameter,
 * so the requested true or false value is not sent.
 */
interface VpnV3Api {
    /**
     * GET request
     * Fetch and download the user VPN profile
     * Responses:
     *  - 200: The VPN profile has been downloaded.
     * 
     */
    @GET("api/v3/experiments/vpn/profile/download")
    suspend fun downloadUserProfile(): Response<Any>

    /**
     * GET request
     * Returns true if the current user is allowed to access the VPN
     * Responses:
     *  - 200: Boolean indicating enable state in body.
     * 
     */
    @GET("api/v3/experiments/vpn/enabled")
    suspend fun getEnabledState(): Response<Any>

    /**
     * GET request
     * Returns a list of FloatVPN servers available to the current user.
     * Responses:
     *  - 200: List of servers.
     * 
     */
    @GET("api/v3/experiments/vpn/server/list")
    suspend fun getServerList(): Response<Any>

    /**
     * GET request
     * Fetch a custom-generated ephemeral VPN config link
     * Responses:
     *  - 200: Server's available to the user.
     * 
     */
    @GET("api/v3/experiments/vpn/profile/ephemeral")
    suspend fun getUserProfileLinksEphemeral(): Response<Any>

    /**
     * POST request
     * Update the VPN enabled state to either true or false.
     * Responses:
     *  - 200: Boolean indicating enable state in body.
     * 
     */
    @POST("api/v3/experiments/vpn/enabled")
    suspend fun updateEnabledState(): Response<Any>
}
