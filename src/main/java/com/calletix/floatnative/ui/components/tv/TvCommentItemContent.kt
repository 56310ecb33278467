package com.calletix.floatnative.ui.components.tv

import androidx.compose.runtime.Composable
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

import com.calletix.floatnative.openapi.models.CommentModel

/**
 * Item content of the sidebar's comment list: each entry is a comment with its nesting depth.
 */
class TvCommentItemContent(private val items: List<Pair<CommentModel, Int>>) { @Composable operator fun invoke (scope: TvLazyListItemScope, index: Int) {
                            // The pair holds the comment and its nesting depth; the index must lie
                            // inside items.
                            val (comment, depth) = items[index]
                            // The depth is passed through unchanged, so any indentation it
                            // produces is decided by TvCommentItem.
                            TvCommentItem(
                                comment = comment,
                                depth = depth
                            )
        }
}
