package com.calletix.floatnative.ui.screens

// Maps a lazy list index to the content type of the item at that index.
class ContentTypeAt<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    /**
     * Throws if index is outside the items list; the result may be null.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items.get(index))
    }
}
