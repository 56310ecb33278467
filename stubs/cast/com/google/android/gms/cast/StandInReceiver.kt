// Stand-in for the app's Cast receiver on a real Cast device: Google Play services and Cast
// hardware are absent here.
package com.google.android.gms.cast

import com.google.android.gms.cast.framework.CastSession

/**
 * A Cast device running the receiver app: it keeps every message sent to it and answers "PING"
 * with "PONG" on the same namespace, delivered on the main thread like a real reply.
 */
class StandInReceiver(
    deviceId: String = "stand-in-receiver",
    friendlyName: String = "Stand-in receiver",
) : CastDevice(deviceId, friendlyName) {
    private val received = mutableListOf<Pair<String, String>>()

    /** Every message received so far, as (namespace, message), oldest first. */
    val messages: List<Pair<String, String>> get() = synchronized(received) { received.toList() }

    internal fun receive(session: CastSession, namespace: String, message: String) {
        synchronized(received) { received.add(namespace to message) }
        if (message == "PING") session.deliverMessage(namespace, "PONG")
    }
}
