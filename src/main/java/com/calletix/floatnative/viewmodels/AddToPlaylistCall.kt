/*
 * Adds a video to a playlist through the companion API, sending the video id in a request body;
 * exceptions reach the caller.
 */
package com.calletix.floatnative.viewmodels

import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.api.PlaylistAddRequest

suspend fun addToPlaylistCall(playlistId: String, videoId: String) =
    FloatplaneApi.companionApi.addToPlaylist(playlistId, PlaylistAddRequest(videoId))
