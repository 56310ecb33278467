package com.calletix.floatnative.viewmodels

import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.api.Playlist
import com.calletix.floatnative.api.PlaylistRemoveRequest
import com.calletix.floatnative.openapi.models.BlogPostModelV3

/**
 * Removes the post from the given playlist.
 */
suspend fun togglePlaylistMembershipCall(playlist: Playlist, post: BlogPostModelV3) =
    FloatplaneApi.companionApi.removeFromPlaylist(playlist.id, PlaylistRemoveRequest(post.id))
