package com.calletix.floatnative.ui.screens

/**
 * Key function that returns null for every item, so no item gets a key of its own.
 */
object VideoFeedItemsNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
