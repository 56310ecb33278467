/*
 * Builds view models directly on the Robolectric application, with no activity, and checks their
 * state flows against the reset server. The tests cover feed paging, watch progress, sidebar
 * actions, search modes, settings, live streams and player errors. Each test starts an action,
 * then polls with waitUntil, which runs the main looper so view-model coroutines progress between
 * checks. Several tests read the server back through the API client to confirm that a change
 * reached it.
 */
package com.calletix.floatnative

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.openapi.models.ContentPostV3Response.UserInteraction
import com.calletix.floatnative.viewmodels.HomeFeedState
import com.calletix.floatnative.viewmodels.HomeFeedViewModel
import com.calletix.floatnative.viewmodels.LivePlayerState
import com.calletix.floatnative.viewmodels.LivePlayerViewModel
import com.calletix.floatnative.viewmodels.SearchState
import com.calletix.floatnative.viewmodels.SearchViewModel
import com.calletix.floatnative.viewmodels.SettingsViewModel
import com.calletix.floatnative.viewmodels.VideoPlayerState
import com.calletix.floatnative.viewmodels.VideoPlayerViewModel
import com.calletix.floatnative.viewmodels.fetchWatchProgress
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The rules and error paths the screens rest on, at the view-model layer against the stub server. */
@RunWith(AndroidJUnit4::class)
class ViewModelTest {
    @get:Rule val server = StubServerRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Passes args as the saved state. For example, creatorId selects one creator; with no args, no
     * creatorId is set.
     */
    private fun feed(vararg args: Pair<String, String>) = HomeFeedViewModel(app, SavedStateHandle(mapOf(*args)))

    @Test
    fun feedPagesInOrderUntilNoMorePostsAreLeft() {
        val vm = feed()
        // The first page must hold exactly 20 posts.
        waitUntil { vm.state.value is HomeFeedState.Content }
        val first = (vm.state.value as HomeFeedState.Content).posts
        assertEquals(20, first.size)
        vm.loadMore()
        // Waits until a second page has been appended and loading has stopped.
        waitUntil { (vm.state.value as HomeFeedState.Content).posts.size > 20 && !vm.isLoadingMore.value }
        val all = (vm.state.value as HomeFeedState.Content).posts
        // Across both pages, no id repeats and posts stay newest first by releaseDate.
        assertEquals(all.distinctBy { it.id }, all)
        assertEquals(all.sortedByDescending { it.releaseDate }, all)
        // Once the seed has no more posts, another loadMore must leave the list unchanged.
        vm.loadMore()
        waitUntil { !vm.isLoadingMore.value }
        assertEquals(all, (vm.state.value as HomeFeedState.Content).posts)
    }

    @Test
    fun unknownCreatorShowsError() {
        val vm = feed("creatorId" to "no-such-creator")
        // Waits for any state other than Loading, so an unexpected Content fails the assert
        // instead of timing out.
        waitUntil { vm.state.value !is HomeFeedState.Loading }
        assertTrue(vm.state.value is HomeFeedState.Error)
    }

    @Test
    fun watchProgressMergesChunksAndKeepsEarlierEntries() {
        val vm = feed("creatorId" to "cr-benchlab")
        // Waits for the feed's own progress fetch first, so the later call must add to a non-empty
        // map.
        waitUntil { vm.state.value is HomeFeedState.Content && vm.watchProgress.value.isNotEmpty() }
        // Builds 45 ids, p01 to p45, and every one must be in watchProgress after the call.
        val ids = (1..45).map { "p%02d".format(it) }
        runBlocking { vm.fetchWatchProgress(ids) }
        val progress = vm.watchProgress.value
        assertTrue(ids.all { it in progress })
        // p01's value is 310 of 1380, about 0.225, checked within 0.01.
        assertEquals(310f / 1380f, progress.getValue("p01"), 0.01f)
    }

    @Test
    fun sidebarLikeTogglesOnTheServerAndPlaylistToggleReconciles() {
        val vm = SearchViewModel(app)
        // Takes the first post the server lists for cr-benchlab when asked for a single post.
        val post = runBlocking { FloatplaneApi.contentV3.getCreatorBlogPosts("cr-benchlab", limit = 1).body()!!.first() }
        fun serverInteraction() = runBlocking { FloatplaneApi.contentV3.getBlogPost(post.id).body()!!.userInteraction.orEmpty() }
        vm.openSidebar(post)
        // Toggling before the sidebar has loaded would act on incomplete state, so the test waits
        // for isLoading to be false.
        waitUntil { vm.sidebarState.value?.isLoading == false }
        vm.toggleSidebarLike()
        waitUntil { serverInteraction() == listOf(UserInteraction.like) }
        // A second toggle removes the like on the server and must clear the sidebar's
        // userInteraction to null.
        vm.toggleSidebarLike()
        waitUntil { serverInteraction().isEmpty() }
        assertEquals(null, vm.sidebarState.value?.userInteraction)

        runBlocking { vm.loadPlaylists() }
        // Picks a playlist that is not Watch Later and does not yet hold the post, so the toggle
        // adds the post.
        val playlist = vm.userPlaylists.value.first { !it.isWatchLater && post.id !in it.videoIds }
        vm.togglePlaylistMembership(playlist, post)
        waitUntil { post.id in runBlocking { FloatplaneApi.companionApi.getPlaylists(true).body()!! }.first { it.id == playlist.id }.videoIds }
        // A stale snapshot of a playlist that is gone: the local patch is dropped for the server's list.
        vm.togglePlaylistMembership(playlist.copy(id = "gone"), post)
        // Passes only when the local list equals the server's list exactly.
        waitUntil { vm.userPlaylists.value == runBlocking { FloatplaneApi.companionApi.getPlaylists(true).body()!! } }
    }

    @Test
    fun enhancedSearchMatchesWordsThatPlainSearchDoesNot() {
        val vm = SearchViewModel(app)
        // The words stand apart in p01's text: only the companion's full-text search matches them.
        vm.onQueryChange("noise power")
        vm.performSearch()
        waitUntil { vm.state.value is SearchState.Empty }
        // The setting is turned on through a separate SettingsViewModel, yet the same
        // SearchViewModel must now find p01.
        SettingsViewModel(app).setEnhancedSearchEnabled(true)
        vm.performSearch()
        waitUntil { vm.state.value is SearchState.Content }
        assertTrue((vm.state.value as SearchState.Content).results.any { it.id == "p01" })
    }

    @Test
    fun settingsPersistAcrossInstancesAndPaidProfileAllowsEnhancedSearch() {
        val vm = SettingsViewModel(app)
        vm.setThemeMode("dark")
        vm.setDownloadLocation("file:///tmp/downloads")
        // A fresh instance must read back both saved values.
        val again = SettingsViewModel(app)
        assertEquals("dark", again.themeMode.value)
        assertEquals("file:///tmp/downloads", again.downloadLocation.value)
        // The profile loads asynchronously; once it is there, isLttOnlySubscriber must be true for
        // the seed user.
        waitUntil { again.userProfile.value != null }
        assertTrue(again.isLttOnlySubscriber.value)
    }

    @Test
    fun liveStreamLoadsByCreatorOrStreamIdAndUnknownFails() {
        // A creator id and a stream id must both resolve to the same stream.
        for (id in listOf("cr-benchlab", "live-benchlab")) {
            val vm = LivePlayerViewModel(app)
            vm.loadStream(id)
            waitUntil { vm.state.value !is LivePlayerState.Loading }
            // When the state is not Content, the assert message shows the actual state instead of
            // null.
            assertEquals("Friday Hardware Hangout", (vm.state.value as? LivePlayerState.Content)?.streamTitle ?: vm.state.value.toString())
        }
        val vm = LivePlayerViewModel(app)
        vm.loadStream("nobody")
        waitUntil { vm.state.value !is LivePlayerState.Loading }
        assertTrue(vm.state.value is LivePlayerState.Error)
    }

    @Test
    fun playerRejectsPostWithoutVideoAndAsksForAFolderBeforeDownloading() {
        // Looks through up to 50 posts of each creator for one without video attachments; first
        // throws if there is none.
        val noVideo = runBlocking {
            FloatplaneApi.creatorV3.getCreators().body()!!.flatMap {
                FloatplaneApi.contentV3.getCreatorBlogPosts(it.id, limit = 50).body()!!
            }.first { it.videoAttachments.isNullOrEmpty() }
        }
        val vm = VideoPlayerViewModel(app)
        vm.loadVideo(noVideo.id)
        waitUntil { vm.state.value is VideoPlayerState.Error }

        var asked = false
        val player = VideoPlayerViewModel(app)
        player.loadVideo("p01")
        waitUntil { player.state.value is VideoPlayerState.Content }
        // The collector is launched before downloadVideo, so it is already waiting when the folder
        // request is emitted.
        player.viewModelScope.launch { player.requestFolder.first(); asked = true }
        player.downloadVideo()
        waitUntil { asked }
    }
}
