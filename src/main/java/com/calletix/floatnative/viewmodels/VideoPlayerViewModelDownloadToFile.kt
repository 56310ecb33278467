/*
 * Streams the body of a GET to the given URL into a document file and returns the number of bytes
 * copied. Unlike the other helpers, it lets every failure throw to the caller.
 */
package com.calletix.floatnative.viewmodels

import android.app.Application
import androidx.documentfile.provider.DocumentFile
import com.calletix.floatnative.api.FloatplaneApi
import okhttp3.Request

internal suspend fun downloadToFile(finalUrl: String, context: Application, newFile: DocumentFile): Long {
    val request = Request.Builder().url(finalUrl).build()
    // execute is synchronous, so it blocks the calling thread.
    val response = FloatplaneApi.okHttpClient.newCall(request).execute()
    // The response closes on every path, so a failed download leaves no connection open.
    return response.use {
        // A non-2xx status throws before the output stream opens, so nothing is written.
        if (!response.isSuccessful) throw Exception("Download failed: ${response.code}")

        val body = response.body ?: throw Exception("No body")
        val inputStream = body.byteStream()
        val outputStream = context.contentResolver.openOutputStream(newFile.uri)
            ?: throw Exception("Cannot open output stream")

        // copyTo returns the byte count, which both use blocks pass up as the function's result.
        inputStream.use { inStream ->
            outputStream.use { outStream ->
                inStream.copyTo(outStream)
            }
        }
    }
}
