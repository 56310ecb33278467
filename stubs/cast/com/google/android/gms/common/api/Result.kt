// Stand-in for Google Play services' Result: Google Play services, which carries the real one, is absent here.
package com.google.android.gms.common.api

/** The outcome of a call that completes later; its status tells success from failure. */
interface Result {
    val status: Status
}
