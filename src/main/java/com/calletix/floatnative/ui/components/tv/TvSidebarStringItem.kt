/*
 * Renders one sidebar entry, picked by index, as a focusable row of single-line text. The entry is
 * split at its first " - ". When that gives two parts, the left part becomes a bordered, clickable
 * label that hands its value, parsed as seconds, to onSeek, and the right part fills the rest of
 * the row. Entries without the separator are shown whole. Both text paths go through
 * EmojiText.parse with the small body style and no third-argument option.
 */
package com.calletix.floatnative.ui.components.tv

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.calletix.floatnative.utils.EmojiText

/**
 * Item content of the sidebar's string list: one focusable surface per entry,
 * where a "time - text" entry seeks to its time.
 */
class TvSidebarStringItem(private val items: List<String>, private val onSeek: (Double) -> Unit) { @Composable operator fun invoke (scope: TvLazyListItemScope, index: Int) {
                            // An index outside items throws here.
                            val item = items[index]
            val textColor = Color.White
            // Shared by the time label's border and its text.
            val linkColor = Color(0xFF8AB4F8)
            // The empty onClick means the surface only supplies focus and the focused tint;
            // seeking comes from the inner clickable Box alone.
            Surface(
                onClick = {},
                shape = ClickableSurfaceDefaults.shape(shape = MaterialTheme.shapes.small),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = Color.Transparent,
                    focusedContainerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.2f)
                ),
                content = {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // limit = 2 keeps any later " - " in the text: "12.5 - a - b" gives "12.5"
                        // and "a - b".
                        val parts = item.split(" - ", limit = 2)
                        // An entry with no " - " gives one part and takes the plain branch; one
                        // starting with " - " still gives two parts, with an empty time.
                        if (parts.size == 2) {
                            val timestamp = parts[0]
                            val text = parts[1]

                            Box(
                                modifier = Modifier
                                    .padding(end = 12.dp)
                                    .border(
                                        width = 1.dp,
                                        color = linkColor,
                                        shape = MaterialTheme.shapes.small
                                    )
                                    .clickable {
                                        // The time is parsed only on click: "65" seeks to 65.0,
                                        // while "1:05" or an empty time gives null and the click
                                        // does nothing.
                                        val seconds = timestamp.toDoubleOrNull()
                                        if (seconds != null) {
                                            onSeek(seconds)
                                        }
                                    }
                                    .padding(horizontal = 6.dp, vertical = 2.dp)
                            ) {
                                // Shows the raw time string, even when it would not parse.
                                Text(
                                    text = timestamp,
                                    style = MaterialTheme.typography.labelSmall,
                                    fontWeight = FontWeight.Bold,
                                    color = linkColor
                                )
                            }

                            // weight(1f) gives the text only the width left after the label, so
                            // the ellipsis cuts it there.
                            Text(
                                text = EmojiText.parse(text, MaterialTheme.typography.bodySmall, false),
                                style = MaterialTheme.typography.bodySmall,
                                color = textColor,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                modifier = Modifier.weight(1f)
                            )
                        } else {
                            // The whole entry is shown, with no seek label and no weight.
                            Text(
                                text = EmojiText.parse(item, MaterialTheme.typography.bodySmall, false),
                                style = MaterialTheme.typography.bodySmall,
                                color = textColor,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }
            )
        }
}
