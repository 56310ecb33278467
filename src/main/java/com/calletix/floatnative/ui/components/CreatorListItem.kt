/*
 * Draws one creator row in the creators list. The whole item is the click target, and the icon is
 * cropped to a 48dp circle, larger than the 36dp channel icons, so channels read as nested under
 * the creator.
 */
package com.calletix.floatnative.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.calletix.floatnative.openapi.models.CreatorModelV3

/**
 * A creator in the creators list: round icon, title and the first line of the description.
 */
@Composable
fun CreatorListItem(creator: CreatorModelV3, onClick: () -> Unit) {
    // maxLines 1 with an ellipsis cuts any description to a single line, so long descriptions do
    // not make a row taller.
    ListItem(
        modifier = Modifier.clickable(onClick = onClick),
        leadingContent = {
            AsyncImage(
                model = creator.icon.path.toString(),
                contentDescription = creator.title,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(48.dp).clip(CircleShape)
            )
        },
        headlineContent = { Text(creator.title) },
        supportingContent = {
            Text(creator.description, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    )
}
