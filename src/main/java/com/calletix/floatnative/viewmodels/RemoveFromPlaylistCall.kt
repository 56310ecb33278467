/*
 * Removes a video from a playlist through the companion API, sending the video id in a request
 * body; errors are not caught here.
 */
package com.calletix.floatnative.viewmodels

import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.api.PlaylistRemoveRequest

suspend fun removeFromPlaylistCall(playlistId: String, videoId: String) =
    FloatplaneApi.companionApi.removeFromPlaylist(playlistId, PlaylistRemoveRequest(videoId))
