package com.calletix.floatnative.ui.components.tv

/**
 * Default content type for list items: always null.
 */
private object NullContentType : (Any?) -> Nothing? {
    /**
     * Returning null for every item puts all items in one shared content type.
     */
    override fun invoke(@Suppress("UNUSED_PARAMETER") it: Any?): Nothing? = null
}
