package com.calletix.floatnative.openapi.apis

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit interface for deprecated v2 multipart video upload routes. No method takes parameters,
 * so upload ids, part numbers and file data are never sent by these calls. All bodies are typed
 * Any.
 */
interface VideoUploadV2Api {
    /**
     * POST request
     * Abort a multipart upload
     * Responses:
     *  - 200: Multipart upload aborted.
     * 
     */
    @POST("api/v2/video/upload/s3/multipart/abort")
    @Deprecated(message = "This api was deprecated")
    suspend fun abortMultipartUploadV2(): Response<Any>

    /**
     * POST request
     * Completes an upload
     * Responses:
     *  - 200: Upload complete.
     * 
     */
    @POST("api/v2/video/upload/s3/multipart/complete")
    @Deprecated(message = "This api was deprecated")
    suspend fun completeMultipartUploadVideo(): Response<Any>

    /**
     * POST request
     * Gets a upload id for the uploading of a video.
     * Responses:
     *  - 200: Returns the upload id.
     * 
     */
    @POST("api/v2/video/upload/s3/multipart")
    @Deprecated(message = "This api was deprecated")
    suspend fun createMultipartUploadV2(): Response<Any>

    /**
     * GET request
     * Returns all parts uploaded for the video with that given id
     * Responses:
     *  - 200: Returns the existing file parts.
     * 
     */
    @GET("api/v2/video/upload/s3/multipart")
    @Deprecated(message = "This api was deprecated")
    suspend fun getUploadedPartsV2(): Response<Any>

    /**
     * GET request
     * Returns a signed url that allows the upload of the relevant file part.
     * Responses:
     *  - 200: Returns the signed url.
     * 
     */
    @GET("api/v2/video/upload/s3/multipart/sign")
    @Deprecated(message = "This api was deprecated")
    suspend fun signPartUploadVideo(): Response<Any>

    /**
     * POST request
     * Uploads a thumbnail for a video.
     * Responses:
     *  - 200: Thumbnail upload successful
     * 
     */
    @POST("api/v2/video/upload/thumbnail")
    @Deprecated(message = "This api was deprecated")
    suspend fun uploadThumbnailV2(): Response<Any>
}
