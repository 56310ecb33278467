/*
 * Turns a per-playlist content-type function into a lookup by list index.
 */
package com.calletix.floatnative.ui.components

import com.calletix.floatnative.api.Playlist

internal fun PlaylistContentType(items: List<Playlist>, contentType: (Playlist) -> Any?) = { index: Int ->
    contentType(items[index])
}
