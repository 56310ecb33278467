package com.calletix.floatnative.ui.screens

// Default content type for lazy list items: always null.
object NullContentType : (Any?) -> Any? {
    /**
     * Ignores the item, so every item gets null.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
