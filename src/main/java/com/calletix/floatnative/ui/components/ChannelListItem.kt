/*
 * Draws one channel row: a clickable list item indented 32dp, showing the channel icon loaded by
 * Coil and cropped to a 36dp circle, next to the channel title.
 */
package com.calletix.floatnative.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.calletix.floatnative.openapi.models.ChannelModel

/**
 * A channel under its creator in the creators list, indented so it reads as part of the creator.
 */
@Composable
fun ChannelListItem(channel: ChannelModel, onClick: () -> Unit) {
    // clickable comes before padding, so the indented area is part of the touch target too.
    ListItem(
        modifier = Modifier.clickable(onClick = onClick).padding(start = 32.dp),
        leadingContent = {
            AsyncImage(
                model = channel.icon.path.toString(),
                contentDescription = channel.title,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(36.dp).clip(CircleShape)
            )
        },
        headlineContent = { Text(channel.title) }
    )
}
