// Stand-in for Google Cast's Cast: Google Play services, which carries the real one, is absent here.
package com.google.android.gms.cast

/** Holder of the Cast callback types. */
object Cast {
    /** Gets the messages a receiver sends on a namespace. */
    fun interface MessageReceivedCallback {
        fun onMessageReceived(device: CastDevice, namespace: String, message: String)
    }
}
