/*
 * Sets up a PING/PONG handshake with the Cast receiver before any load is sent. A message callback
 * is registered on the handshake namespace, and then PING is sent once per second. When PONG
 * arrives, the callback cancels handshakeJob and reads the current view-model state. If that state
 * is Content with a video attachment, it sends a custom load message carrying the local player
 * position.
 */
package com.calletix.floatnative.viewmodels

import android.util.Log
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastSession
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun VideoPlayerViewModel.runCastHandshake(session: CastSession) {
    Log.d("CastSender", "[Handshake] Starting... Registering Listener")
    try {
        val namespace = "urn:x-cast:com.calletix.floatnative.handshake"
        // The callback is registered before the first PING, so a PONG to any ping is caught;
        // messages other than PONG are ignored.
        session.setMessageReceivedCallbacks(namespace) { _: CastDevice, _: String, message: String ->
            Log.d("CastSender", "[Handshake] Received message: $message")
            when (message) {
                "PONG" -> {
                    Log.d("CastSender", "[Handshake] PONG Received! Receiver is READY.")
                    Log.d("CastSender", "[Handshake] Triggering Load Request")

                    // Stop Handshake
                    handshakeJob?.cancel()

                    // Send Load
                    val currentState = _state.value
                    if (currentState is VideoPlayerState.Content) {
                        val guid = currentState.blogPost.id
                        // Only the first attachment is used; a null or empty attachment list gives
                        // null, and the load is skipped with an error log.
                        val videoId = currentState.blogPost.videoAttachments?.firstOrNull()?.id
                        // The position is read when PONG arrives, so the load carries where local
                        // playback is at that moment.
                        val currentPos = player.currentPosition

                        if (videoId != null) {
                            sendCustomLoadMessage(session, videoId, guid, currentPos)
                        } else {
                            Log.e("CastSender", "[Handshake] Cannot cast: No video ID from state.")
                        }
                    } else {
                        Log.e("CastSender", "[Handshake] Cannot cast: Not in Content state.")
                    }
                }
            }
        }
    } catch (e: Exception) {
        Log.e("CastSender", "[Handshake] Failed to register callback", e)
    }

    // Retry Loop (Max 30 attempts = 30 seconds)
    var attempts = 0
    // The loop ends after 30 attempts (about 30 seconds with the one-second delay) or once the
    // coroutine is cancelled; delay also throws on cancellation.
    while (currentCoroutineContext().isActive && attempts < 30) {
        Log.d("CastSender", "[Handshake] Sending PING (Attempt ${attempts + 1})")
        try {
            val namespace = "urn:x-cast:com.calletix.floatnative.handshake"
            // A send failure is only logged, and the next iteration retries.
            session.sendMessage(namespace, "PING").setResultCallback(CastHandshakeCallback)
        } catch (e: Exception) {
            Log.e("CastSender", "[Handshake] PING exception", e)
        }
        delay(1000)
        attempts++
    }

    // The timeout is logged only when the loop ran out of attempts, not when it was cancelled.
    if (currentCoroutineContext().isActive) {
        Log.e("CastSender", "[Handshake] Timed out waiting for PONG after 30 attempts.")
    }
}
