/*
 * Wraps a CastContext and a CastSession listener as a Compose DisposableEffectResult, so ending
 * the effect unregisters that listener from the context's session manager.
 */
package com.calletix.floatnative.ui.screens

import androidx.compose.runtime.DisposableEffectResult

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

class CastListenerDisposable(
    private val castContext: CastContext,
    private val castSessionListener: SessionManagerListener<CastSession>
) : DisposableEffectResult {
    override fun dispose() {
        // Removal names the CastSession class, matching the session type the listener was typed
        // for.
        castContext.sessionManager.removeSessionManagerListener(castSessionListener, CastSession::class.java)
    }
}
