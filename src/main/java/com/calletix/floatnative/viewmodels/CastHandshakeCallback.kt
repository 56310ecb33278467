/*
 * Handles the result of sending a Cast handshake PING, logging a warning with its status code when
 * the send fails and staying silent otherwise.
 */
package com.calletix.floatnative.viewmodels

import android.util.Log

import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status

// Logs only failed handshake PING sends
object CastHandshakeCallback : ResultCallback<Status> {
    override fun onResult(result: Status) {
        if (!result.status.isSuccess) {
            Log.w("CastSender", "[Handshake] PING failed to send: ${result.status.statusCode}")
        }
    }
}
