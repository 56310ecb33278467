/*
 * Logs the outcome of sending a custom Cast load message: a debug line on success and an error
 * with the status code on failure.
 */
package com.calletix.floatnative.viewmodels

import android.util.Log

import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status

object SendCustomLoadMessageCallback : ResultCallback<Status> {
    override fun onResult(result: Status) {
        if (result.status.isSuccess) {
            Log.d("CastSender", "Custom Load Message sent successfully")
        } else {
            Log.e("CastSender", "Failed to send Custom Load Message: ${result.status.statusCode}")
        }
    }
}
