package com.calletix.floatnative.viewmodels

import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.api.Playlist
import com.calletix.floatnative.api.PlaylistAddRequest
import com.calletix.floatnative.openapi.models.BlogPostModelV3

/** Adds [post] to the Watch Later playlist through the companion API. */
internal suspend fun addToWatchLater(watchLater: Playlist, post: BlogPostModelV3) =
    FloatplaneApi.companionApi.addToPlaylist(watchLater.id, PlaylistAddRequest(post.id))
