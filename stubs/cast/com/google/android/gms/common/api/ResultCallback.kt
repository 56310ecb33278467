// Stand-in for Google Play services' ResultCallback: Google Play services, which carries the real one, is absent here.
package com.google.android.gms.common.api

/** Gets the result of a PendingResult once it is there. */
fun interface ResultCallback<R : Result> {
    fun onResult(result: R)
}
