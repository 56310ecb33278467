/*
 * Calls the API clients and the playlist helper calls directly against the stub server, without
 * any screen. Each test makes a change and reads the data back to check it landed on the server,
 * or checks the status codes of failing calls.
 */
package com.calletix.floatnative

import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.openapi.models.CommentV3PostRequest
import com.calletix.floatnative.openapi.models.CommentV3ReplyRequest
import com.calletix.floatnative.viewmodels.addToPlaylistCall
import com.calletix.floatnative.viewmodels.createPlaylistCall
import com.calletix.floatnative.viewmodels.loadPlaylistsCall
import com.calletix.floatnative.viewmodels.removeFromPlaylistCall
import com.calletix.floatnative.viewmodels.togglePlaylistMembershipCall
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

/** The platform and companion calls of the app's helpers, through FloatplaneApi against the stub server. */
class ApiTest {
    /**
     * The rule serves the stub API for every test in this class.
     */
    @get:Rule val server = StubServerRule()

    @Test
    fun postWithAttachmentsAndDeliveryRoundTrip() = runBlocking {
        // Each !! fails the test with an exception when a body is missing.
        val post = FloatplaneApi.contentV3.getBlogPost("p01").body()!!
        assertEquals("v01", post.videoAttachments!!.first().id)
        val video = FloatplaneApi.contentV3.getVideoContent("v01").body()!!
        // This is the stub's saved progress of 310 seconds; the phone test expects the player to
        // stand at 310000 ms from the same value.
        assertEquals(310, video.progress)
        val variants = FloatplaneApi.deliveryV3.getDeliveryInfo("onDemand", "v01").body()!!.groups.first().variants
        assertTrue(variants.map { it.label }.containsAll(listOf("360p", "1080p")))
    }

    @Test
    fun playlistAddRemoveAndCreate() = runBlocking {
        // A regular playlist is used, so Watch Later stays unchanged.
        val playlist = loadPlaylistsCall().body()!!.first { !it.isWatchLater }
        assertTrue(addToPlaylistCall(playlist.id, "p02").isSuccessful)
        // Each change is confirmed by reading the playlists back, not only by the status.
        assertTrue("p02" in loadPlaylistsCall().body()!!.first { it.id == playlist.id }.videoIds)
        assertTrue(removeFromPlaylistCall(playlist.id, "p02").isSuccessful)
        assertFalse("p02" in loadPlaylistsCall().body()!!.first { it.id == playlist.id }.videoIds)
        val created = createPlaylistCall("Road trip").body()!!
        // The created playlist must be listed under its id with the same name.
        assertTrue(loadPlaylistsCall().body()!!.any { it.id == created.id && it.name == "Road trip" })
    }

    @Test
    fun commentAndReplyRoundTrip() = runBlocking {
        // A top-level comment comes back with a null "replying", a reply with its parent's id.
        val comment = FloatplaneApi.commentV3.postComment(CommentV3PostRequest("p02", "First!")).body()!!
        assertEquals(null, comment.replying)
        assertEquals(comment.id, FloatplaneApi.commentV3.postReply(CommentV3ReplyRequest("p02", "Second.", comment.id)).body()!!.replying)
        val comments = FloatplaneApi.commentV3.getComments("p02", 20).body()!!
        val posted = comments.first { it.id == comment.id }
        // The reply must appear nested under its parent comment, as its only reply.
        assertEquals(listOf("Second."), posted.replies!!.map { it.text })
    }

    @Test
    fun errorPaths() = runBlocking {
        assertEquals(404, FloatplaneApi.contentV3.getBlogPost("no-such-post").code())
        assertEquals(404, addToPlaylistCall("no-such-playlist", "p01").code())
        // This is a real playlist copied with the id "gone", so only the id is unknown. The post
        // comes from a creator feed.
        val unknownPlaylist = togglePlaylistMembershipCall(
            loadPlaylistsCall().body()!!.first().copy(id = "gone"),
            FloatplaneApi.contentV3.getCreatorBlogPosts("cr-benchlab", limit = 1).body()!!.first(),
        )
        assertEquals(404, unknownPlaylist.code())
        assertEquals(404, FloatplaneApi.commentV3.postReply(CommentV3ReplyRequest("p01", "hi", "no-such-comment")).code())
        // A name made only of whitespace is refused with 400.
        assertEquals(400, createPlaylistCall(" ").code())
        // Logout runs last because it ends the session, after which getSelf answers 403.
        assertTrue(FloatplaneApi.authV2.logout().isSuccessful)
        assertEquals(403, FloatplaneApi.userV3.getSelf().code())
    }
}
