// Stand-in for Google Play services' PendingResult: Google Play services, which carries the real one, is absent here.
package com.google.android.gms.common.api

/**
 * A result that arrives later. The callback runs once, when the result is set, or at once if it
 * is already there.
 */
class PendingResult<R : Result> internal constructor() {
    private var result: R? = null
    private var callback: ResultCallback<in R>? = null

    fun setResultCallback(callback: ResultCallback<in R>) {
        val ready = synchronized(this) {
            result.also { if (it == null) this.callback = callback }
        }
        if (ready != null) callback.onResult(ready)
    }

    internal fun setResult(result: R) {
        val waiting = synchronized(this) {
            this.result = result
            callback.also { callback = null }
        }
        waiting?.onResult(result)
    }
}
