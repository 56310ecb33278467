// Stand-in for Google Cast's CastDevice: Google Play services, which carries the real one, is absent here.
package com.google.android.gms.cast

/** A device a Cast session can run on. A plain one runs no receiver app; see StandInReceiver. */
open class CastDevice(val deviceId: String, val friendlyName: String) {
    override fun toString() = "CastDevice($deviceId, $friendlyName)"
}
