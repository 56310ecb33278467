package com.calletix.floatnative.ui.components

// Default content type for list items: none.
internal val NullContentType = { _: Any? -> null }
