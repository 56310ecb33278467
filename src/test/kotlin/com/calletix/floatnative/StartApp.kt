/*
 * Launches MainActivity in a phone-sized Robolectric window that draws with native graphics, waits
 * for the first screen to settle, then saves a picture of the window and the screen's texts. The
 * server rule resets the seed and points the app at the server before the activity rule starts the
 * app.
 */
package com.calletix.floatnative

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): runs MainActivity against the stub server and writes what the first
 * screen shows to target/start/first-screen.png and first-screen.txt. Left out of `mvn test`.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    /**
     * Order 0 resets the server and the view-model factory before order 1 launches MainActivity,
     * so the first screen is built from the freshly loaded seed.
     */
    @get:Rule(order = 0) val server = StubServerRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun firstScreen() {
        // Waits up to 15 s until more than one node shows the text Home; a single match does not
        // count as loaded here.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Home").fetchSemanticsNodes().size > 1 }
        compose.waitForIdle()
        val out = File("target/start").apply { mkdirs() }
        val view = compose.activity.window.decorView
        // The bitmap takes the decor view's size, which follows the w411dp-h891dp qualifiers in
        // the Config annotation.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        compose.runOnUiThread { view.draw(Canvas(bitmap)) }
        File(out, "first-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Walks the unmerged semantics tree level by level. Each step takes the children of the
        // whole previous level, and ifEmpty turns an empty level into null, which ends
        // generateSequence. The texts come out root first, then shallower levels before deeper
        // ones.
        val texts = compose.onRoot(useUnmergedTree = true).fetchSemanticsNode().let { root ->
            generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        }
        File(out, "first-screen.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        println("first screen: ${out.absolutePath}/first-screen.png\n" + texts.joinToString("\n"))
    }
}
