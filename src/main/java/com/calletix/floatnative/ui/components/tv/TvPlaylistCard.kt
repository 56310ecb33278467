/*
 * Renders one playlist as a focusable TV card. The caller supplies the thumbnail URL, so the only
 * thing the card loads itself is that image, and the video count is the size of videoIds. Its
 * colors match the sidebar rows: a faint tint when idle, and white with black content when
 * focused.
 */
package com.calletix.floatnative.ui.components.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import com.calletix.floatnative.api.Playlist

/**
 * A playlist on TV: a focusable card with the thumbnail of its first post (thumbnailUrl, null
 * for none), its name and how many videos it holds.
 */
@Composable
fun TvPlaylistCard(
    playlist: Playlist,
    thumbnailUrl: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.White.copy(alpha = 0.06f),
            contentColor = Color.White,
            focusedContainerColor = Color.White,
            focusedContentColor = Color.Black
        )
    ) {
        Column(modifier = Modifier.padding(8.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // The 16:9 box keeps its shape before the image loads or when there is none, and
            // contentAlignment centers the "Empty" label in it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .background(Color.DarkGray, RoundedCornerShape(6.dp)),
                contentAlignment = Alignment.Center
            ) {
                // There are three cases. A URL fills the box with the image, even for an empty
                // playlist. No URL and no videos shows "Empty". No URL but some videos leaves just
                // the dark-gray box.
                if (thumbnailUrl != null) {
                    AsyncImage(
                        model = thumbnailUrl,
                        contentDescription = playlist.name,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize()
                    )
                } else if (playlist.videoIds.isEmpty()) {
                    Text(text = "Empty", style = MaterialTheme.typography.labelMedium, color = Color.LightGray)
                }
            }
            Text(
                text = playlist.name,
                style = MaterialTheme.typography.titleSmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // One video gives "1 video", and any other count uses the plural, e.g. "0 videos" or
            // "2 videos".
            val count = playlist.videoIds.size
            Text(
                text = if (count == 1) "1 video" else "$count videos",
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
