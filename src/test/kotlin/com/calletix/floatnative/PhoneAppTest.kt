/*
 * Drives MainActivity under Robolectric through Compose semantics, tapping as a person would.
 * Results are checked on the stub server through the API client, or on the player, the preferences
 * and shown toasts. Small helpers wait for text, poll with idle passes in between, find the
 * ExoPlayer through the view tree, and answer the folder picker. Each test starts on a fresh
 * MainActivity and covers one area: home feed, creators, player, comments, playlists, downloads,
 * Cast, live, history, search or settings.
 */
package com.calletix.floatnative

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performFirstLinkClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.text.LinkAnnotation
import androidx.core.view.children
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.api.PlaylistAddRequest
import com.calletix.floatnative.api.PlaylistCreateRequest
import com.calletix.floatnative.openapi.models.ContentPostV3Response.UserInteraction
import com.calletix.floatnative.viewmodels.SettingsViewModel
import com.google.android.gms.cast.StandInReceiver
import com.google.android.gms.cast.framework.CastContext
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The phone screens through MainActivity, used as a person uses them, against the stub server. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class PhoneAppTest {
    /**
     * The lowest order is the outermost rule, so the stub server is up before the activity
     * launches and down after it closes.
     */
    @get:Rule(order = 0) val server = StubServerRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    /**
     * Each test gets folders that are deleted afterwards, used as download locations.
     */
    @get:Rule(order = 2) val folders = TemporaryFolder()

    /** Waits for [condition], letting the app handle its input and callbacks in between. */
    private fun until(condition: () -> Boolean) = compose.waitUntil(10_000) { compose.waitForIdle(); condition() }

    /**
     * Unlike until, this does not wait for idle between checks. With substring set, the text may
     * be part of a node's text.
     */
    private fun waitForText(text: String, substring: Boolean = false) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

    private fun click(text: String) {
        waitForText(text)
        // The first match is clicked, so text shown twice hits the first node in semantics order.
        compose.onAllNodesWithText(text).onFirst().performClick()
    }

    /**
     * The API is called on the test thread, blocking, to check or set server data outside the app.
     */
    private fun <T> api(block: suspend FloatplaneApi.() -> T): T = runBlocking { FloatplaneApi.block() }

    private fun playlist(id: String) = api { companionApi.getPlaylists(true).body()!!.first { it.id == id } }

    private fun findPlayerView(view: View): PlayerView? =
        view as? PlayerView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull(::findPlayerView)

    private fun player(): Player {
        // The PlayerView can exist before its player is set, so the wait is for both.
        until { findPlayerView(compose.activity.window.decorView)?.player != null }
        return findPlayerView(compose.activity.window.decorView)!!.player!!
    }

    private fun openFirstPost() {
        click("RX 9070 XT vs RTX 5070: 30 Games Tested")
        // The 1080p label appears once the player screen shows the loaded qualities.
        waitForText("1080p")
    }

    /** Answers the folder picker that the app started with [dir]. */
    private fun pickFolder(dir: File) {
        val shadow = shadowOf(compose.activity)
        // This polls until the app has started an activity for a result.
        until { shadow.peekNextStartedActivityForResult() != null }
        val request = shadow.nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.action)
        // The result is a file URI, so the app takes its plain-directory branch when it saves.
        compose.runOnUiThread { shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(dir))) }
    }

    @Test
    fun homeFeedLoadsMoreAndCardMenuSavesToWatchLaterAndPlaylist() {
        waitForText("RX 9070 XT vs RTX 5070: 30 Games Tested")
        compose.onAllNodesWithContentDescription("More options").onFirst().performClick()
        click("Add to Watch Later")
        // until polls the server, since the save happens in the background.
        until { "p01" in playlist("pl-watch-later").videoIds }
        compose.onAllNodesWithContentDescription("More options").onFirst().performClick()
        click("Save to playlist")
        click("Weekend Builds")
        until { "p01" in playlist("pl-weekend").videoIds }
        click("Done")

        val grid = compose.onNode(hasScrollToIndexAction())
        grid.performScrollToIndex(20)
        // Scrolling deep into the grid makes the feed load more, and the later post exists only
        // once that load arrives. performScrollToNode throws while no node matches, hence
        // runCatching inside until.
        until { runCatching { grid.performScrollToNode(hasText("Benchmarking Done Right")) }.isSuccess }
    }

    @Test
    fun creatorsOpenACreatorAndAChannelFeed() {
        click("Creators")
        click("Trailcraft")
        waitForText("Ultralight Tarp Ridgeline in 10 Minutes")
        // The other creator's post must be absent, which shows the feed is limited to this
        // creator.
        assertTrue(compose.onAllNodesWithText("RX 9070 XT vs RTX 5070: 30 Games Tested").fetchSemanticsNodes().isEmpty())
        compose.onNodeWithContentDescription("Back").performClick()
        click("Quick Takes")
        waitForText("First Look: 8BitDo Ultimate 2 Controller")
        assertTrue(compose.onAllNodesWithText("Building a Silent Home Server").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun playerChangesQualitySeeksFromTheDescriptionLikesAndSavesProgress() {
        openFirstPost()
        val player = player()
        // 1080p is the default quality for this post.
        until { player.currentMediaItem?.localConfiguration?.uri?.path == "/media/v01/1080p.mp4" }
        // 310_000 ms is the saved progress of 310 s, so the player resumed from the server's
        // value.
        until { player.currentPosition == 310_000L }
        click("1080p")
        click("360p")
        until { player.currentMediaItem?.localConfiguration?.uri?.path == "/media/v01/360p.mp4" }
        compose.onNodeWithText("0:45 - Test bench", substring = true)
            .performFirstLinkClick { (it.item as? LinkAnnotation.Clickable)?.tag == "0:45" }
        until { player.currentPosition == 45_000L }
        compose.onNodeWithContentDescription("Like").performClick()
        // userInteraction is a list; after liking, it holds like alone.
        until { api { contentV3.getBlogPost("p01").body()!!.userInteraction } == listOf(UserInteraction.like) }
        waitForText("413")
        // Leaving the player saves where it stood.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        // 45 is the seek position in whole seconds.
        until { api { contentV3.getVideoContent("v01").body()!!.progress } == 45 }
    }

    @Test
    fun commentAndReply() {
        openFirstPost()
        compose.onNodeWithContentDescription("Comment").performClick()
        // The text field sits inside the scrolling list, so the test scrolls to it before typing.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasSetTextAction())
        compose.onNode(hasSetTextAction()).performTextInput("Loved the 1440p section")
        compose.onNodeWithContentDescription("Send").performClick()
        waitForText("Loved the 1440p section")
        compose.onAllNodesWithText("Reply").onFirst().performClick()
        // The reply banner appears after Reply is tapped, so the second comment must go out as a
        // reply.
        waitForText("Replying to", substring = true)
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasSetTextAction())
        compose.onNode(hasSetTextAction()).performTextInput("Agreed")
        compose.onNodeWithContentDescription("Send").performClick()
        until {
            // The test passes once the text shows up among some comment's replies on the server.
            api { commentV3.getComments("p01", 50).body()!! }.any { c -> c.replies.orEmpty().any { it.text == "Agreed" } }
        }
    }

    @Test
    fun watchLaterAndPlaylistFromThePlayer() {
        openFirstPost()
        click("Save")
        click("Watch Later")
        until { "p01" in playlist("pl-watch-later").videoIds }
        click("Weekend Builds")
        until { "p01" in playlist("pl-weekend").videoIds }
        click("Benchmarks")
        // Benchmarks must lose the post, so this tap toggles membership off.
        until { "p01" !in playlist("pl-benchmarks").videoIds }
    }

    @Test
    fun downloadIntoTheChosenFolder() {
        val dir = folders.newFolder("downloads")
        openFirstPost()
        click("Download")
        pickFolder(dir)
        // The app names the file from the title and quality, and the folder adds .mp4.
        val name = "RX 9070 XT vs RTX 5070: 30 Games Tested (1080p).mp4"
        until { ShadowToast.getTextOfLatestToast() == "Saved $name" }
        // This checks the exact byte length of the saved file.
        assertEquals(1080L * 8, File(dir, name).length())
        // The picked folder is stored as the string of its file URI.
        assertEquals(Uri.fromFile(dir).toString(),
            SettingsViewModel.preferences(compose.activity).getString(SettingsViewModel.KEY_DOWNLOAD_LOCATION, null))
    }

    @Test
    fun castSessionRunsTheHandshakeThenSendsTheLoadMessage() {
        openFirstPost()
        player()
        val receiver = StandInReceiver()
        val sessions = CastContext.getSharedInstance(compose.activity).sessionManager
        // CastContext and its session manager are used on the main thread.
        compose.runOnUiThread { sessions.startSession(receiver) }
        try {
            until { receiver.messages.any { it.second.contains("\"videoId\":\"v01\"") } }
            // The PING must come first, before the LOAD message.
            assertEquals("PING", receiver.messages.first().second)
        } finally {
            // The session ends even when an assertion fails, because CastContext is a shared
            // instance.
            compose.runOnUiThread { sessions.endCurrentSession(true) }
        }
    }

    @Test
    fun liveStreamFromACreatorFeed() {
        click("Creators")
        click("Bench Lab")
        click("Live")
        waitForText("Friday Hardware Hangout")
        // A live stream plays an HLS playlist path, not an mp4 variant.
        until { player().currentMediaItem?.localConfiguration?.uri?.path == "/live/live-benchlab/playlist.m3u8" }
    }

    @Test
    fun playlistsShowTheServersListAndOpenByName() {
        click("Playlists")
        waitForText("Watch Later")
        // Made after the first visit, with a name that a route would cut at '&'.
        api {
            // The playlist is created through the API while the app shows another screen, so
            // Playlists must fetch again when shown.
            val created = companionApi.createPlaylist(PlaylistCreateRequest("Rust & Trails")).body()!!
            companionApi.addToPlaylist(created.id, PlaylistAddRequest("p07"))
        }
        click("Home")
        click("Playlists")
        click("Rust & Trails")
        waitForText("Two Nights on the Coastal Trail")
        compose.waitForIdle()
        // The title must still show whole, ampersand included, on the opened playlist.
        compose.onNodeWithText("Rust & Trails").assertExists()
        click("Two Nights on the Coastal Trail")
        until { player().currentMediaItem?.localConfiguration?.uri?.path?.startsWith("/media/v07/") == true }
    }

    @Test
    fun historyShowsTheServersListAndPlays() {
        click("History")
        click("Ultralight Tarp Ridgeline in 10 Minutes")
        until { player().currentMediaItem?.localConfiguration?.uri?.path?.startsWith("/media/v03/") == true }
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        // Watched last, so on top of the history once the screen is shown again.
        fun top(title: String) = compose.onAllNodesWithText(title).fetchSemanticsNodes().firstOrNull()?.boundsInRoot?.top
        // The check compares vertical positions. The fallback values make it false while either
        // title is missing.
        until { (top("Ultralight Tarp Ridgeline in 10 Minutes") ?: 1e9f) < (top("RX 9070 XT vs RTX 5070: 30 Games Tested") ?: 0f) }
    }

    @Test
    fun searchFindsAndPlaysAndReportsNoResults() {
        click("Search")
        compose.onNode(hasSetTextAction()).performTextInput("zzzz")
        compose.onNodeWithContentDescription("Search").performClick()
        waitForText("No results found for \"zzzz\"")
        // The old query is replaced instead of appended to.
        compose.onNode(hasSetTextAction()).performTextReplacement("kernel module")
        compose.onNodeWithContentDescription("Search").performClick()
        click("Your First Kernel Module")
        until { player().currentMediaItem?.localConfiguration?.uri?.path?.startsWith("/media/v24/") == true }
    }

    @Test
    fun settingsThemeSwitchLocationAndLogout() {
        click("Settings")
        click("Dark")
        val prefs = SettingsViewModel.preferences(compose.activity)
        // The theme choice is stored as "dark".
        until { prefs.getString(SettingsViewModel.KEY_THEME, null) == "dark" }
        waitForText("Alex Kwan")
        waitForText("Enhanced Search")
        // onNode needs exactly one match, so the Enhanced Search switch must be the screen's only
        // toggleable node.
        compose.onNode(isToggleable()).performClick()
        compose.waitForIdle()
        until { prefs.getBoolean(SettingsViewModel.KEY_ENHANCED_SEARCH, false) }
        val dir = folders.newFolder("location")
        compose.onNodeWithContentDescription("Select directory").performClick()
        pickFolder(dir)
        // The chosen folder's URI is shown as text on the settings screen.
        waitForText(Uri.fromFile(dir).toString())
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Logout"))
        click("Logout")
        // Logout ends in the activity finishing.
        until { compose.activity.isFinishing }
    }
}
