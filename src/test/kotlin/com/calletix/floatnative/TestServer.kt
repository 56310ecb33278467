package com.calletix.floatnative

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import java.io.File

/** The stub server, started once per class loader, with the app's base URL pointed at it. */
object TestServer {
    /**
     * Lazy: the first reset() starts the server, and later tests reuse it.
     */
    private val server by lazy {
        StubServer(File("stubs/server/seed.json")).also {
            it.start()
            // Set only after start(), once baseUrl is known.
            System.setProperty("floatnative.api.url", it.baseUrl)
        }
    }

    /** Reloads the seed, so each test starts from the same state. */
    fun reset(): StubServer = server.also { it.reset() }
}

/** Resets the stub server before each test; order it before rules that start the app. */
class StubServerRule : ExternalResource() {
    lateinit var server: StubServer
    override fun before() {
        server = TestServer.reset()
        // The lifecycle library keeps the first Application in a static factory, while each
        // Robolectric test has its own: view models would read the preferences of an old one.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
    }
}

/** Runs the main looper until [condition] holds, failing after [timeoutMs]. */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    // The deadline uses wall-clock time. A condition that is already true returns before any
    // idling.
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "condition not met in $timeoutMs ms" }
        // Runs the tasks queued on the main looper, then the sleep gives background threads time
        // to finish their calls.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
