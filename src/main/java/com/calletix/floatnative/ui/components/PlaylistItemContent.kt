/*
 * Renders the playlist row at each list index, checked when that playlist already contains the
 * video; toggling it adds or removes the video.
 */
package com.calletix.floatnative.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.calletix.floatnative.api.Playlist

internal fun PlaylistItemContent(
    items: List<Playlist>,
    videoId: String,
    onAddToPlaylist: (String) -> Unit,
    onRemoveFromPlaylist: (String) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index: Int ->
    val playlist = items[index]
    val name = playlist.name
    val isChecked = playlist.videoIds.contains(videoId)
    val toggle = remember(onAddToPlaylist, playlist, onRemoveFromPlaylist) {
        // Cached per callback and playlist, so recomposition reuses one handler instead of
        // building a new lambda.
        PlaylistToggleHandler(onAddToPlaylist, playlist, onRemoveFromPlaylist)
    }
    PlaylistItemRow(name, isChecked, onCheckedChange = toggle)
}
