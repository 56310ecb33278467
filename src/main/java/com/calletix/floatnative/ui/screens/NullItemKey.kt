package com.calletix.floatnative.ui.screens

// Default per-item lambda for lazy list items: always yields null.
object NullItemKey : (Any?) -> Any? {
    /**
     * Ignores the item, so every item gets null.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
