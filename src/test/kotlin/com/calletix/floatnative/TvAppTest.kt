/*
 * Drives the app as a TV user would, by clicking texts, focusing cards and pressing back. It then
 * checks either what the PlayerView is playing or what the server now holds, read through the API
 * client. The helpers wait on the Compose rule for their targets, so each step blocks until what
 * it needs appears. Server checks poll, because the UI sends its writes asynchronously.
 */
package com.calletix.floatnative

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.requestFocus
import androidx.core.view.children
import androidx.media3.ui.PlayerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.openapi.models.ContentPostV3Response.UserInteraction
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The TV screens through MainActivity on a television, against the stub server. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class TvAppTest {
    /**
     * Order 0 resets the server and the view-model factory before order 1 launches the activity,
     * so each test sees the reloaded seed.
     */
    @get:Rule(order = 0) val server = StubServerRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Polls for up to 10 s and lets Compose go idle before each check, so recompositions from the
     * last action are applied first.
     */
    private fun until(condition: () -> Boolean) = compose.waitUntil(10_000) { compose.waitForIdle(); condition() }

    private fun click(text: String) {
        // Waits until the text exists, then clicks the first match. Where the same text shows
        // twice, callers pick the node themselves, as the search submit does below.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        val node = compose.onAllNodesWithText(text).onFirst()
        runCatching { node.performScrollTo() } // only the sidebar's rows scroll
        node.performClick()
    }

    /**
     * Runs a suspend call on the app's API client, blocking, so a test can assert on server state
     * rather than on the screen.
     */
    private fun <T> api(block: suspend FloatplaneApi.() -> T): T = runBlocking { FloatplaneApi.block() }

    /**
     * Depth-first search: the view itself when it is of type, else the first match among its
     * children in order, else null.
     */
    private fun <V : View> find(view: View, type: Class<V>): V? =
        type.takeIf { it.isInstance(view) }?.cast(view)
            ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it, type) }

    /**
     * The path of the URI loaded in the first PlayerView's player, such as /media/v01/1080p.mp4.
     * It is null when there is no PlayerView, player or media item.
     */
    private fun playing(): String? =
        find(compose.activity.window.decorView, PlayerView::class.java)?.player?.currentMediaItem?.localConfiguration?.uri?.path

    /**
     * Presses back through the activity's dispatcher on the UI thread, so the screen's registered
     * back handlers run.
     */
    private fun back() = compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

    /**
     * Matches on content description together with a click action, so nodes that carry the title
     * but cannot be clicked are left out.
     */
    private fun card(title: String) = compose.onAllNodes(hasContentDescription(title) and hasClickAction()).onFirst()

    /** Focuses the card of [title], which opens the action sidebar for its post. */
    private fun focusCard(title: String) {
        // Waits for the card, focuses it, then waits for Watch now as the sign that the sidebar
        // opened.
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription(title) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        card(title).requestFocus()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Watch now").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun homeGridPlaysAPost() {
        click("RX 9070 XT vs RTX 5070: 30 Games Tested")
        // Clicking the grid card must start playback of video v01's 1080p file.
        until { playing() == "/media/v01/1080p.mp4" }
    }

    @Test
    fun searchByKeyboardThenSidebarActions() {
        // Opens search, then types r and x by clicking the keyboard keys labelled with each
        // letter.
        click("Search")
        "rx".forEach { click(it.toString()) }
        // The screen now shows more than one Search text. The last one is used as the submit key,
        // while click would take the first.
        compose.onAllNodesWithText("Search").onLast().performClick()
        // Matches nodes whose progress bar is above zero. Nodes without progress info count as 0,
        // so the wait ends only when a result shows watch progress.
        val watched = SemanticsMatcher("has progress") {
            (it.config.getOrElseNullable(SemanticsProperties.ProgressBarRangeInfo) { null }?.current ?: 0f) > 0f
        }
        compose.waitUntil(10_000) { compose.onAllNodes(watched).fetchSemanticsNodes().isNotEmpty() }
        focusCard("RX 9070 XT vs RTX 5070: 30 Games Tested")
        click("Like")
        // Like must leave exactly like on the server. Dislike then replaces it, and clicking the
        // active Disliked clears it to null or empty.
        until { api { contentV3.getBlogPost("p01").body()!!.userInteraction } == listOf(UserInteraction.like) }
        click("Dislike")
        until { api { contentV3.getBlogPost("p01").body()!!.userInteraction } == listOf(UserInteraction.dislike) }
        click("Disliked")
        until { api { contentV3.getBlogPost("p01").body()!!.userInteraction }.isNullOrEmpty() }
        click("Save to playlist")
        click("Weekend Builds")
        // The playlist is found by its id, pl-weekend, and must now list p01.
        until { "p01" in api { companionApi.getPlaylists(true).body()!! }.first { it.id == "pl-weekend" }.videoIds }
        back() // to the sidebar's main view
        click("Add to Watch Later")
        // Watch Later is found by its isWatchLater flag rather than by an id.
        until { "p01" in api { companionApi.getPlaylists(true).body()!! }.first { it.isWatchLater }.videoIds }
        click("Mark as watched")
        // Mark as watched must store progress 1380 for v01, the same figure ViewModelTest divides
        // p01's progress by.
        until { api { contentV3.getVideoContent("v01").body()!!.progress } == 1380 }
        // One BACK closes the sidebar and leaves focus on the card.
        back()
        compose.waitForIdle()
        card("RX 9070 XT vs RTX 5070: 30 Games Tested").assertIsFocused()
        // No Watch now text remains, so the sidebar is closed and not just unfocused.
        compose.onAllNodesWithText("Watch now").assertCountEquals(0)
        // A second search puts focus on its own first result.
        click("Clear")
        "tarp".forEach { click(it.toString()) }
        compose.onAllNodesWithText("Search").onLast().performClick()
        // Focus may move only after the results render, so the assertion is retried until it
        // passes.
        until { runCatching { card("Ultralight Tarp Ridgeline in 10 Minutes").assertIsFocused() }.isSuccess }
    }

    @Test
    fun liveStreamWithItsDescriptionSidebar() {
        click("Live")
        click("Friday Hardware Hangout")
        // Playback must come from the stream's HLS playlist path, not from a media file.
        until { playing() == "/live/live-benchlab/playlist.m3u8" }
        // The description button is an Android View, not Compose, so it is found by id and clicked
        // on the UI thread.
        compose.runOnUiThread { compose.activity.findViewById<View>(R.id.btn_description)!!.performClick() }
        until { descriptionShown() }
    }

    /**
     * Gathers the text of every TextView under the decor view, recursively, and looks for Live
     * Q&A.
     */
    private fun descriptionShown(): Boolean {
        fun texts(view: View): Sequence<CharSequence> = when (view) {
            is TextView -> sequenceOf(view.text)
            is ViewGroup -> view.children.flatMap(::texts)
            else -> emptySequence()
        }
        return texts(compose.activity.window.decorView).any { it.contains("Live Q&A") }
    }

    @Test
    fun playlistPostsOpenTheSidebarAndPlay() {
        click("Playlists")
        click("Benchmarks")
        focusCard("CPU Cooler Roundup: 12 Coolers Tested")
        click("Watch now")
        // Any quality of video v15 counts.
        until { playing()?.startsWith("/media/v15/") == true }
        back() // the chosen playlist and its posts are still there
        // Focusing the same card again must reopen its sidebar, which shows that the list survived
        // back.
        focusCard("CPU Cooler Roundup: 12 Coolers Tested")
    }
}
