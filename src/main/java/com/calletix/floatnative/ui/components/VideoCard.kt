/*
 * Renders one post as a clickable Material card for the phone layout, with an optional overflow
 * menu. VideoCard reads the thumbnail, title, channel and video length straight from the post
 * model, and formatDuration turns the length in seconds into h:mm:ss or m:ss text, or null when
 * there is none. The menu's open flag is remembered local state inside the card, and the caller's
 * menu items close it through the dismiss lambda they are handed.
 */
package com.calletix.floatnative.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.calletix.floatnative.openapi.models.BlogPostModelV3

/**
 * A post as a card: 16:9 thumbnail with the watch progress under it, the title, and the channel
 * with the video length. With [additionalMenuItems] a "More options" button opens a menu of them;
 * each item gets a dismiss callback that closes the menu.
 *
 * [watchProgress] is the watched share of the video, 0 to 1; the bar shows only above 0.
 */
@Composable
fun VideoCard(
    video: BlogPostModelV3,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    watchProgress: Float = 0f,
    additionalMenuItems: (@Composable ColumnScope.(dismiss: () -> Unit) -> Unit)? = null,
) {
    // The padding comes after the caller's modifier, so it adds spacing around the card, and the
    // clickable area is only the inside of it.
    Card(onClick = onClick, modifier = modifier.padding(8.dp).fillMaxWidth()) {
        Column {
            AsyncImage(
                model = video.thumbnail?.path?.toString(),
                contentDescription = video.title,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)
            )
            if (watchProgress > 0f) {
                // coerceIn keeps out-of-range values inside the bar, so a progress of 1.4 is drawn
                // as a full bar.
                LinearProgressIndicator(
                    progress = { watchProgress.coerceIn(0f, 1f) },
                    modifier = Modifier.fillMaxWidth()
                )
            }
            Row(verticalAlignment = Alignment.Top) {
                Column(modifier = Modifier.weight(1f).padding(12.dp)) {
                    Text(
                        video.title,
                        style = MaterialTheme.typography.titleMedium,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    // A length of 0 or less gives null, which listOfNotNull drops, so a post
                    // without a video shows only the channel title instead of "Channel • 4:05".
                    val duration = formatDuration(video.metadata.videoDuration.toLong())
                    Text(
                        listOfNotNull(video.channel.title, duration).joinToString(" • "),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                if (additionalMenuItems != null) {
                    // The flag is created only while menu items are supplied, starts closed and
                    // survives recompositions of this card.
                    var menuOpen by remember { mutableStateOf(false) }
                    Box {
                        IconButton(onClick = { menuOpen = true }) {
                            Icon(Icons.Default.MoreVert, contentDescription = "More options")
                        }
                        DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                            // Passing this gives the items the menu's ColumnScope, and the
                            // trailing lambda is their dismiss callback, so an item that calls it
                            // closes the menu.
                            additionalMenuItems(this) { menuOpen = false }
                        }
                    }
                }
            }
        }
    }
}

/** "1:02:03" or "4:05" for a length in seconds; null for posts without a video length. */
private fun formatDuration(totalSeconds: Long): String? {
    // Zero or negative lengths give null. For example, 3723 seconds gives hours 1, then 3723 %
    // 3600 = 123 and 123 / 60 = 2 minutes, then 3 seconds, which is "1:02:03".
    if (totalSeconds <= 0) return null
    val hours = totalSeconds / 3600
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60
    // Minutes are zero-padded only when hours are shown, so 245 seconds is "4:05" and 65 seconds
    // is "1:05".
    return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, seconds)
    else "%d:%02d".format(minutes, seconds)
}
