// Stand-in for Google Cast's Session: Google Play services, which carries the real one, is absent here.
package com.google.android.gms.cast.framework

/** A session with a device; connected from start until it ends. */
open class Session internal constructor(val sessionId: String) {
    var isConnected: Boolean = true
        internal set
}
