/*
 * Renders the title given at construction as bold white large-title text, invoked from inside a TV
 * lazy list item.
 */
package com.calletix.floatnative.ui.components.tv

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

/**
 * Bold title item shown at the top of the video player sidebar.
 */
class TitleItem(private val title: String) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope) {
        // The explicit fontWeight overrides the weight in the titleLarge style, so the title is
        // bold whatever the theme sets.
        Text(
            text = title,
            style = MaterialTheme.typography.titleLarge,
            color = Color.White,
            fontWeight = FontWeight.Bold
        )
    }
}
