// Stand-in for Google Cast's CastSession: Google Play services, which carries the real one, is absent here.
package com.google.android.gms.cast.framework

import android.os.Handler
import android.os.Looper
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.StandInReceiver
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.Status
import java.util.concurrent.ConcurrentHashMap

/**
 * A session on a Cast device. Messages go to the device's receiver; replies and send results
 * arrive on the main thread.
 */
class CastSession internal constructor(val castDevice: CastDevice, sessionId: String) : Session(sessionId) {
    private val callbacks = ConcurrentHashMap<String, Cast.MessageReceivedCallback>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setMessageReceivedCallbacks(namespace: String, callbacks: Cast.MessageReceivedCallback) {
        this.callbacks[namespace] = callbacks
    }

    fun removeMessageReceivedCallbacks(namespace: String) {
        callbacks.remove(namespace)
    }

    /**
     * Sends a message to the receiver. Fails with 2005 (application not running) when the session
     * has ended or the device runs no receiver.
     */
    fun sendMessage(namespace: String, message: String): PendingResult<Status> {
        val pending = PendingResult<Status>()
        // Only a StandInReceiver gets messages here; other devices fail with 2005, where Cast
        // sends to the device's receiver app.
        val receiver = (castDevice as? StandInReceiver)?.takeIf { isConnected }
        val status = Status(if (receiver != null) 0 else APPLICATION_NOT_RUNNING)
        // The send completes before any reply the receiver posts.
        mainHandler.post { pending.setResult(status) }
        receiver?.receive(this, namespace, message)
        return pending
    }

    /** Hands a message from the receiver to the callback on its namespace, on the main thread. */
    internal fun deliverMessage(namespace: String, message: String) {
        mainHandler.post {
            if (isConnected) callbacks[namespace]?.onMessageReceived(castDevice, namespace, message)
        }
    }

    private companion object {
        const val APPLICATION_NOT_RUNNING = 2005
    }
}
