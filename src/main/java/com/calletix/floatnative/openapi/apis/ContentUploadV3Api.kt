/*
 * Declares Retrofit suspend calls for v3 content uploads and two older thumbnail routes. The
 * upload paths follow the S3 multipart pattern: create the upload, sign each part, list the parts
 * already uploaded, then complete or abort. None of the methods take parameters, and all of them
 * return untyped Response bodies.
 */
package com.calletix.floatnative.openapi.apis

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * createMultipartUploadV3 and getUploadedPartsV3 share one path and differ only by HTTP method.
 * The two thumbnail calls carry Kotlin's Deprecated annotation at its default warning level, so
 * callers still compile but are flagged.
 */
interface ContentUploadV3Api {
    /**
     * POST api/v3/content/upload/s3/multipart/abort
     */
    @POST("api/v3/content/upload/s3/multipart/abort")
    suspend fun abortMultipartUploadV3(
        
    ): Response<Any>
    /**
     * POST api/v3/content/upload/s3/multipart/complete
     */
    @POST("api/v3/content/upload/s3/multipart/complete")
    suspend fun completeMultipartUploadContent(
        
    ): Response<Any>
    /**
     * POST api/v3/content/upload/s3/multipart
     */
    @POST("api/v3/content/upload/s3/multipart")
    suspend fun createMultipartUploadV3(
        
    ): Response<Any>
    /**
     * GET api/v3/content/upload/s3/multipart
     */
    @GET("api/v3/content/upload/s3/multipart")
    suspend fun getUploadedPartsV3(
        
    ): Response<Any>
    /**
     * GET api/v3/content/upload/s3/multipart/sign
     */
    @GET("api/v3/content/upload/s3/multipart/sign")
    suspend fun signPartUploadContent(
        
    ): Response<Any>
    /**
     * POST api/v3/content/thumbnail/subscribe
     * This api was deprecated
     */
    @Deprecated("This api was deprecated")
    @POST("api/v3/content/thumbnail/subscribe")
    suspend fun thumbnailUpdateSubscribe(
        
    ): Response<Any>
    /**
     * POST api/v3/content/upload/thumbnail
     * This api was deprecated
     */
    @Deprecated("This api was deprecated")
    @POST("api/v3/content/upload/thumbnail")
    suspend fun uploadThumbnailV3(
        
    ): Response<Any>

}
