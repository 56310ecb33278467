// Stand-in for Google Cast's CastContext: Google Play services, which carries the real one, is absent here.
package com.google.android.gms.cast.framework

import android.content.Context

/** The process-wide Cast entry point. */
class CastContext private constructor() {
    val sessionManager = SessionManager()

    companion object {
        private val shared by lazy { CastContext() }

        // The context is ignored here, unlike Cast, which sets itself up from it.
        @JvmStatic
        fun getSharedInstance(context: Context): CastContext = shared
    }
}
