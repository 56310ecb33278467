package com.calletix.floatnative.ui.components.tv

import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View

// A time written as m:ss, mm:ss or h:mm:ss, not glued to other digits or colons.
private val TIMESTAMP = Regex("""(?<![\d:])(?:(\d{1,2}):)?(\d{1,2}):([0-5]\d)(?![\d:])""")

// Any HTML tag; descriptions from the API are usually HTML, hand-typed ones plain text.
private val HTML_TAG = Regex("""<\s*/?\s*[a-zA-Z][^>]*>""")

/**
 * Turns a description into text for a TextView in which every timestamp such as 1:23 or 1:02:03
 * is a ClickableSpan that calls onSeek with the time in seconds (83 and 3723 for those two).
 * HTML descriptions are rendered first (their links stay links); plain text keeps its line
 * breaks.
 */
fun processDescriptionText(text: String, onSeek: (Long) -> Unit): CharSequence {
    // Only text containing a tag is parsed as HTML. Plain text is kept as is, so its newlines and
    // characters such as & survive.
    val base: CharSequence = if (HTML_TAG.containsMatchIn(text)) {
        // fromHtml leaves a trailing newline after a closing paragraph; trim it off.
        Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT).trimEnd()
    } else {
        text
    }
    // SpannableString keeps the spans fromHtml produced, so HTML links stay clickable.
    val spannable = SpannableString(base)
    // Matching runs on the rendered text, so span positions line up with what is displayed, not
    // with the raw HTML.
    TIMESTAMP.findAll(base).forEach { match ->
        val hours = match.groupValues[1].toLongOrNull() ?: 0L
        val minutes = match.groupValues[2].toLong()
        val seconds = match.groupValues[3].toLong()
        // For example, 1:02:03 is 3600 + 120 + 3 = 3723.
        val total = hours * 3600 + minutes * 60 + seconds
        // range.last is inclusive, hence +1. The exclusive flags keep the span from growing over
        // text inserted at its edges.
        spannable.setSpan(
            TimestampSpan(total, onSeek),
            match.range.first,
            match.range.last + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannable
}

/** Seeks to a fixed time when its text is clicked. */
class TimestampSpan(val seconds: Long, private val onSeek: (Long) -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = onSeek(seconds)
}
