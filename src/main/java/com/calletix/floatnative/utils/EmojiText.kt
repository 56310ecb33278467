package com.calletix.floatnative.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

/** Text with its emoji set apart, so they can be drawn larger than the words around them. */
object EmojiText {
    /** Emoji code points: pictographs, symbols and the joiners and selectors that bind them. */
    private fun isEmoji(codePoint: Int) =
        codePoint in 0x1F000..0x1FAFF || codePoint in 0x2600..0x27BF ||
            codePoint == 0x200D || codePoint in 0xFE00..0xFE0F

    /**
     * [text] as an AnnotatedString; with [largeEmoji] each run of emoji gets 1.4 times the font
     * size of [style], else the text is unchanged.
     */
    fun parse(text: String, style: TextStyle, largeEmoji: Boolean): AnnotatedString = buildAnnotatedString {
        // Without largeEmoji the text is appended whole, with no spans.
        if (!largeEmoji) return@buildAnnotatedString append(text)
        var i = 0
        while (i < text.length) {
            val emoji = isEmoji(text.codePointAt(i))
            var end = i
            // Steps by whole code points, so a surrogate pair is never split. Example: "hi 😀😀!"
            // gives the runs "hi ", "😀😀" and "!".
            while (end < text.length && isEmoji(text.codePointAt(end)) == emoji) end += Character.charCount(text.codePointAt(end))
            // Scales the font size of style, which must be a specified size. For example, 16.sp
            // becomes 22.4.sp.
            if (emoji) withStyle(SpanStyle(fontSize = style.fontSize * 1.4f)) { append(text, i, end) }
            else append(text, i, end)
            i = end
        }
    }
}
