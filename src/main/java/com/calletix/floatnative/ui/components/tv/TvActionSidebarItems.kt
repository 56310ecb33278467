/*
 * Holds two fixed composable items for a TV lazy list: a white "Save to..." heading and a gray
 * message for when no playlists are found. Each is a lambda with a TvLazyListItemScope receiver,
 * so it can be passed directly as item content.
 */
package com.calletix.floatnative.ui.components.tv

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

// Static list items shown in the TV action sidebar's playlist section.
internal object TvActionSidebarItems {

    /**
     * The bottom padding leaves 16dp of space below the heading.
     */
    internal val saveToHeader: @Composable TvLazyListItemScope.() -> Unit = {
      Text(
        text = "Save to...",
        modifier = Modifier.padding(bottom = 16.dp),
        color = Color.White,
        style = MaterialTheme.typography.titleMedium,
      )
    }

    /**
     * The embedded newline splits the message over two lines.
     */
    internal val noPlaylistsMessage: @Composable TvLazyListItemScope.() -> Unit = {
      Text(
        text = "No playlists found.\nCreate one on mobile/web.",
        modifier = Modifier.padding(top = 8.dp),
        color = Color.Gray,
        style = MaterialTheme.typography.bodyMedium,
      )
    }
}
