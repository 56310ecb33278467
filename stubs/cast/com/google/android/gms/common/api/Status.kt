// Stand-in for Google Play services' Status: Google Play services, which carries the real one, is absent here.
package com.google.android.gms.common.api

/** A status code where 0 (or less) means success; it is its own Result. */
class Status(val statusCode: Int) : Result {
    override val status: Status get() = this

    val isSuccess: Boolean get() = statusCode <= 0

    override fun toString() = "Status(statusCode=$statusCode)"
}
