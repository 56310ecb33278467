/*
 * Maps an index to the key of items[index]; an index outside the list throws from the lookup.
 */
package com.calletix.floatnative.ui.components.tv

import com.calletix.floatnative.openapi.models.CommentModel

class CommentKeyLambda(
    private val key: (item: Pair<CommentModel, Int>) -> Any,
    private val items: List<Pair<CommentModel, Int>>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
