package com.calletix.floatnative.viewmodels

import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.api.Playlist
import com.calletix.floatnative.api.PlaylistRemoveRequest
import com.calletix.floatnative.openapi.models.BlogPostModelV3

/** Removes [post] from the Watch Later playlist through the companion API. */
internal suspend fun removeFromWatchLater(watchLater: Playlist, post: BlogPostModelV3) =
    FloatplaneApi.companionApi.removeFromPlaylist(watchLater.id, PlaylistRemoveRequest(post.id))
