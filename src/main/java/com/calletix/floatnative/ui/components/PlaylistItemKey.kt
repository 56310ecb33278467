/*
 * Turns a per-playlist key function into a key lookup by list index.
 */
package com.calletix.floatnative.ui.components

import com.calletix.floatnative.api.Playlist

internal fun PlaylistItemKey(items: List<Playlist>, key: (Playlist) -> Any) = { index: Int ->
    key(items[index])
}
