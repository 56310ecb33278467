package com.calletix.floatnative.ui.components.tv

/**
 * Shared action that does nothing.
 */
object NoOpAction : () -> Unit {
    /**
     * One shared instance, so every caller passes the same lambda object.
     */
    override fun invoke() { }
}
