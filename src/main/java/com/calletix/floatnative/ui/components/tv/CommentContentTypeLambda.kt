/*
 * Turns a per-item content-type function into an index lookup: each call fetches items[index] and
 * passes it on.
 */
package com.calletix.floatnative.ui.components.tv

import com.calletix.floatnative.openapi.models.CommentModel

class CommentContentTypeLambda(
    private val contentType: (item: Pair<CommentModel, Int>) -> Any?,
    private val items: List<Pair<CommentModel, Int>>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
