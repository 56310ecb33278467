/*
 * Maps a checkbox change to a callback with the playlist id: true adds, false removes.
 */
package com.calletix.floatnative.ui.components

import com.calletix.floatnative.api.Playlist

internal fun PlaylistToggleHandler(
    onAddToPlaylist: (String) -> Unit,
    playlist: Playlist,
    onRemoveFromPlaylist: (String) -> Unit
) = { added: Boolean ->
    if (added) onAddToPlaylist(playlist.id) else onRemoveFromPlaylist(playlist.id)
}
