// Stand-in for Google Cast's SessionManager: Google Play services, which carries the real one, is absent here.
package com.google.android.gms.cast.framework

import com.google.android.gms.cast.CastDevice
import java.util.UUID

/**
 * Holds the current Cast session and tells registered listeners when one starts or ends. No
 * device picker exists here: startSession and endCurrentSession are called directly (main thread).
 */
class SessionManager internal constructor() {
    private val listeners = mutableListOf<Pair<SessionManagerListener<*>, Class<*>>>()

    var currentCastSession: CastSession? = null
        private set

    val currentSession: Session? get() = currentCastSession

    fun <T : Session> addSessionManagerListener(listener: SessionManagerListener<T>, sessionClass: Class<T>) {
        synchronized(listeners) { listeners.add(listener to sessionClass) }
    }

    fun <T : Session> removeSessionManagerListener(listener: SessionManagerListener<T>, sessionClass: Class<T>) {
        synchronized(listeners) { listeners.removeAll { it.first === listener && it.second == sessionClass } }
    }

    /** Starts a session on the device, ending the current one first; returns the new session. */
    fun startSession(device: CastDevice): CastSession {
        // Unlike Cast, a session here starts by direct call and at once; start failure, suspend
        // and resume are never reported.
        endCurrentSession(true)
        val session = CastSession(device, UUID.randomUUID().toString())
        notify(session) { onSessionStarting(it) }
        currentCastSession = session
        notify(session) { onSessionStarted(it, session.sessionId) }
        return session
    }

    /** Ends the current session, if any. */
    fun endCurrentSession(stopCasting: Boolean) {
        val session = currentCastSession ?: return
        notify(session) { onSessionEnding(it) }
        session.isConnected = false
        currentCastSession = null
        notify(session) { onSessionEnded(it, 0) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun notify(session: Session, call: SessionManagerListener<Session>.(Session) -> Unit) {
        val targets = synchronized(listeners) { listeners.filter { it.second.isInstance(session) } }
        targets.forEach { (listener, _) -> (listener as SessionManagerListener<Session>).call(session) }
    }
}
