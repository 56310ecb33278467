package com.calletix.floatnative.ui.components.tv

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Description paragraph rendered in a TextView so that timestamps can be clicked.
 */
class DescriptionContent(
    private val androidTextColor: Int,
    private val androidLinkColor: Int,
    private val paragraph: String,
    private val onSeek: (Long) -> Unit
) {
    @Composable
    operator fun invoke(surface: BoxScope) {
        // The factory runs once per view, while update reruns on recomposition, so colors and text
        // are reapplied whenever the inputs change.
        AndroidView(
            factory = { context ->
                TextView(context).apply {
                    textSize = 14f
                    // A multiplier of 1.2 with no extra spacing gives 14sp text about 16.8sp line
                    // height.
                    setLineSpacing(0f, 1.2f)
                    // Without a movement method the timestamp spans would not take clicks.
                    movementMethod = LinkMovementMethod.getInstance()
                }
            },
            modifier = Modifier.padding(8.dp),
            update = { textView ->
                textView.setTextColor(androidTextColor)
                textView.setLinkTextColor(androidLinkColor)
                // Process description text and handle timestamp clicks
                textView.text = processDescriptionText(paragraph, onSeek)
            }
        )
    }
}
