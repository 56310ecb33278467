package com.calletix.floatnative.openapi.apis

import com.calletix.floatnative.openapi.models.UserInfoV2Response
import com.calletix.floatnative.openapi.models.UserNamedV2Response
import com.calletix.floatnative.openapi.models.UserSecurityV2Response
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit interface for v2 user routes. Most POST methods here take no parameters, so no body is
 * attached; only the lookup methods pass query values. Methods returning Response<Any> leave the
 * body unparsed into a model.
 */
interface UserV2Api {
    /**
     * POST request
     * Activates a backup code as a login token
     * Responses:
     *  - 200: Action successful
     * 
     */
    @POST("api/v2/user/security/backupcode/activate")
    suspend fun activateBackupCode(): Response<Any>

    /**
     * POST request
     * Activates two factor authentication
     * Responses:
     *  - 200: Action successful
     * 
     */
    @POST("api/v2/user/security/2fa/activate")
    suspend fun activateTwoFactorAuthentication(): Response<Any>

    /**
     * POST request
     * Change a user's password
     * Responses:
     *  - 200: Action successful
     * 
     */
    @POST("api/v2/user/password/change")
    suspend fun changePassword(): Response<Any>

    /**
     * POST request
     * Complete an email change
     * Responses:
     *  - 200: Action successful
     * 
     */
    @POST("api/v2/user/email/update/complete")
    suspend fun completeEmailChange(): Response<Any>

    /**
     * POST request
     * Deactivates a backup code login token
     * Responses:
     *  - 200: Action successful
     * 
     */
    @POST("api/v2/user/security/backupcode/deactivate")
    suspend fun deactivateBackupCode(): Response<Any>

    /**
     * POST request
     * Deactivates two factor authentication
     * Responses:
     *  - 200: Action successful
     * 
     */
    @POST("api/v2/user/security/2fa/deactivate")
    suspend fun deactivateTwoFactorAuthentication(): Response<Any>

    /**
     * POST request
     * Generate a backup code to be used as a login token
     * Responses:
     *  - 200: Code generated
     * 
     */
    @POST("api/v2/user/security/backupcode")
    suspend fun generateBackupCode(): Response<Any>

    /**
     * POST request
     * Generate a two factor secret
     * Responses:
     *  - 200: Action successful
     * 
     */
    @POST("api/v2/user/security/2fa")
    suspend fun generateTwoFactorSecret(): Response<Any>

    /**
     * GET request
     * Returns activity feed for particular user.
     * Responses:
     *  - 200: User attachment.
     * 
     */
    @GET("api/v2/user/activity")
    @Deprecated(message = "This api was deprecated")
    suspend fun getActivityFeedV2(): Response<Any>

    /**
     * GET request
     * 
     * Responses:
     *  - 200: Expected response to a valid request.
     * 
     */
    @GET("api/v2/user/administrator")
    suspend fun getAdministrator(): Response<Any>

    /**
     * GET request
     * Returns the security details of the user.
     * Responses:
     *  - 200: User security.
     * 
     */
    @GET("api/v2/user/security")
    suspend fun getSecurity(): Response<UserSecurityV2Response>

    /**
     * GET request
     * 
     * Responses:
     *  - 200: Expected response to a valid request.
     * 
     */
    @GET("api/v2/user/creator")
    suspend fun getUserCreator(): Response<Any>

    /**
     * GET request
     * Returns the information of one or more other users.
     * Responses:
     *  - 200: User information.
     * 
     * @param id: the user ids
     */
    @GET("api/v2/user/info")
    suspend fun getUserInfo(@Query("id") id: List<String>): Response<UserInfoV2Response>

    /**
     * GET request
     * Returns the information of one or more other users by username.
     * Responses:
     *  - 200: User information.
     * 
     * @param username: the usernames
     */
    @GET("api/v2/user/named")
    suspend fun getUserInfoByName(@Query("username") username: List<String>): Response<UserNamedV2Response>

    /**
     * GET request
     * Returns notification settings.
     * Responses:
     *  - 200: User notification settings.
     * 
     */
    @GET("api/v2/user/notificationsetting")
    @Deprecated(message = "This api was deprecated")
    suspend fun getUserNotificationSettingsV2(): Response<Any>

    /**
     * GET request
     * Returns information about the current user.
     * Responses:
     *  - 200: The user information for the authed user.
     * 
     */
    @GET("api/v2/user/self")
    @Deprecated(message = "This api was deprecated")
    suspend fun self(): Response<Any>

    /**
     * POST request
     * Request an email change
     * Responses:
     *  - 200: Action successful
     * 
     */
    @POST("api/v2/user/email/update")
    suspend fun updateEmail(): Response<Any>

    /**
     * POST request
     * Update a user information
     * Responses:
     *  - 200: Action successful
     * 
     */
    @POST("api/v2/user/update")
    suspend fun updateInfo(): Response<Any>

    /**
     * POST request
     * Updates notification settings.
     * Responses:
     *  - 200: User notification settings.
     * 
     */
    @POST("api/v2/user/notificationsetting")
    @Deprecated(message = "This api was deprecated")
    suspend fun updateUserNotificationSettingsV2(): Response<Any>

    /**
     * POST request
     * Upload an avatar for the current user
     * Responses:
     *  - 200: The avatar has been uploaded.
     * 
     */
    @POST("api/v2/user/avatar")
    suspend fun uploadAvatar(): Response<Any>

    /**
     * GET request
     * Returns if authed user is banned by the specified user or not.
     * Responses:
     *  - 200: boolean value for the ban status.
     * 
     * @param creator: username of creator
     */
    @GET("api/v2/user/ban/status")
    suspend fun userCreatorBanStatus(@Query("creator") creator: String): Response<Boolean>
}
