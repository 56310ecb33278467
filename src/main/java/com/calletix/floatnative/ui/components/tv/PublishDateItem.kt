/*
 * Renders a light-gray "Published on" label from the date given at construction, invoked from
 * inside a TV lazy list item.
 */
package com.calletix.floatnative.ui.components.tv

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import java.time.OffsetDateTime

/**
 * Publish date item; shows nothing when the date is unknown.
 */
class PublishDateItem(private val publishDate: OffsetDateTime?) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope) {
        // A null date emits nothing at all.
        publishDate?.let {
            // toLocalDate drops the time and keeps the calendar date in the value's own offset
            // rather than the device's zone.
            Text(
                text = "Published on ${it.toLocalDate()}",
                style = MaterialTheme.typography.labelMedium,
                color = Color.LightGray
            )
        }
    }
}
