package com.calletix.floatnative.ui.components.tv

// Default per-item lambda of the comment list: yields null for every item.
object NullItemKey : (Any?) -> Any? { override fun invoke (item: Any?): Any? = null }
