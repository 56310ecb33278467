package com.calletix.floatnative.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink

/** Timestamps such as 4:05 or 1:02:03 in a description or comment. */
private val TIMESTAMP = Regex("""\b(?:(\d{1,2}):)?(\d{1,2}):(\d{2})\b""")

/** Seconds from the start that a timestamp match names. */
private fun MatchResult.seconds(): Long {
    // An absent hours group reads as an empty string, hence toLongOrNull. "1:02:03" gives 3723 and
    // "4:05" gives 245.
    val (hours, minutes, seconds) = destructured
    return (hours.toLongOrNull() ?: 0L) * 3600 + minutes.toLong() * 60 + seconds.toLong()
}

/** [text] with each timestamp a link that calls [onTimestampClick] with its seconds. */
fun timestampText(text: String, linkColor: Color, onTimestampClick: (Long) -> Unit): AnnotatedString =
    buildAnnotatedString {
        var last = 0
        for (match in TIMESTAMP.findAll(text)) {
            // Text between matches is copied unchanged.
            append(text, last, match.range.first)
            val seconds = match.seconds()
            withLink(LinkAnnotation.Clickable(match.value, TextLinkStyles(SpanStyle(color = linkColor))) {
                onTimestampClick(seconds)
            }) { append(match.value) }
            // range.last is inclusive.
            last = match.range.last + 1
        }
        // The tail after the last match, or the whole text when nothing matched.
        append(text, last, text.length)
    }
