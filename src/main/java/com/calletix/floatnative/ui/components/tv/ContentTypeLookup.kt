package com.calletix.floatnative.ui.components.tv

/**
 * Maps a list index to the content type of the item at that index.
 */
class ContentTypeLookup(private val contentType: (Any) -> Any, private val items: List<Any>) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException for an index outside items; the type comes from
     * contentType.
     */
    override fun invoke(it: Int): Any = contentType(items[it])
}
