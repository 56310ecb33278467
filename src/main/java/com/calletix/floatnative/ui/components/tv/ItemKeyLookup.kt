package com.calletix.floatnative.ui.components.tv

/**
 * Maps a list index to the key of the item at that index.
 */
class ItemKeyLookup(private val key: (Any) -> Any, private val items: List<Any>) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when the index is outside items.
     */
    override fun invoke(it: Int): Any = key(items[it])
}
