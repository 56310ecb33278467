package com.calletix.floatnative.ui.screens

// Maps a lazy list index to the key of the item at that index.
class ItemKeyAt<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    /**
     * Throws if index is outside the items list.
     */
    override fun invoke(index: Int): Any {
        return key(items.get(index))
    }
}
