package com.calletix.floatnative.viewmodels

import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.api.Playlist
import com.calletix.floatnative.api.PlaylistAddRequest
import com.calletix.floatnative.api.PlaylistRemoveRequest
import com.calletix.floatnative.openapi.models.BlogPostModelV3

/**
 * Body of [TvSidebarViewModel.togglePlaylistMembership].
 *
 * Optimistically patches the local playlists flow first, then fires the API
 * call. Afterwards the playlists are reloaded from the server; on failure the
 * error is printed and the playlists are reloaded as well.
 */
@Suppress("TooGenericExceptionCaught")
internal suspend fun TvSidebarViewModel.runPlaylistMembershipToggle(
    playlist: Playlist,
    post: BlogPostModelV3,
) {
    // An exception thrown after the optimistic patch lands in the catch, where the reload from the
    // server replaces the patched list.
    try {
        // Reads membership from the passed-in playlist, not the flow, so the add or remove
        // decision follows the caller's snapshot.
        val wasIn = playlist.videoIds.contains(post.id)
        _userPlaylists.value = _userPlaylists.value.map { p ->
            when {
                // Only the matching playlist is patched, and every other entry is kept as the same
                // object.
                p.id != playlist.id -> p
                wasIn -> p.copy(videoIds = p.videoIds - post.id)
                else -> p.copy(videoIds = p.videoIds + post.id)
            }
        }
        // The request mirrors the local patch, so a remove is sent exactly when the post was
        // already a member.
        withCompanionRetry {
            if (wasIn) FloatplaneApi.companionApi.removeFromPlaylist(
                playlist.id,
                PlaylistRemoveRequest(post.id),
            )
            else FloatplaneApi.companionApi.addToPlaylist(
                playlist.id,
                PlaylistAddRequest(post.id),
            )
        }
        // Reload so the local state matches the server.
        loadPlaylists()
    } catch (e: Exception) {
        e.printStackTrace()
        // Reconcile the local state with what the server actually has.
        loadPlaylists()
    }
}
