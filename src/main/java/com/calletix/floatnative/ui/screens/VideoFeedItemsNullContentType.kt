package com.calletix.floatnative.ui.screens

/**
 * Content type function that returns null for every item, so all items share one content type.
 */
object VideoFeedItemsNullContentType : (Any?) -> Any? {
    /**
     * One shared content type lets the grid reuse any card's composition for any post.
     */
    override fun invoke(item: Any?): Any? = null
}
