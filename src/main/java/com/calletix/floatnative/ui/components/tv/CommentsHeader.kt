/*
 * Renders the comments section heading as a white medium title, with the count taken from the list
 * given at construction; callers invoke the instance from inside a TV lazy list item.
 */
package com.calletix.floatnative.ui.components.tv

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.calletix.floatnative.openapi.models.CommentModel

/**
 * Header for comments section with comment count.
 */
class CommentsHeader(private val comments: List<CommentModel>) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope) {
        // The count is the list size, so an empty list shows zero; the 8 dp bottom padding spaces
        // the heading from the next item.
        Text(
            text = "Comments (${comments.size})",
            style = MaterialTheme.typography.titleMedium,
            color = Color.White,
            modifier = Modifier.padding(bottom = 8.dp)
        )
    }
}
