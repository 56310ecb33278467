/*
 * Shows a post's title, its release date when known, and the body as plain text whose timestamps
 * timestampText turns into links. The HTML conversion is remembered per blogContent, so it reruns
 * only when the content changes.
 */
package com.calletix.floatnative.ui.components

import android.text.Html
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.OffsetDateTime

/** A post's text (HTML or plain lines) under [title], with clickable timestamps. */
@Composable
fun VideoDescription(
    title: String,
    blogContent: String,
    releaseDate: OffsetDateTime?,
    onTimestampClick: (Long) -> Unit,
) {
    val linkColor = MaterialTheme.colorScheme.primary
    val plain = remember(blogContent) {
        // Newlines become <br> first because HTML parsing collapses raw line breaks. The result is
        // flattened to a String, which drops HTML links and styling, and is then trimmed.
        Html.fromHtml(blogContent.replace("\n", "<br>"), Html.FROM_HTML_MODE_COMPACT).toString().trim()
    }
    Column(Modifier.padding(16.dp)) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        releaseDate?.let { Text("Released ${it.toLocalDate()}", style = MaterialTheme.typography.labelSmall) }
        Text(timestampText(plain, linkColor, onTimestampClick), style = MaterialTheme.typography.bodyMedium)
    }
}
