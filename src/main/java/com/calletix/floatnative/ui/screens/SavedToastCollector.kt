/*
 * Shows a short toast reading "Saved" plus each emitted string, e.g. "Saved clip.mp4".
 */
package com.calletix.floatnative.ui.screens

import android.content.Context
import android.widget.Toast

import kotlinx.coroutines.flow.FlowCollector

class SavedToastCollector(
    private val context: Context
) : FlowCollector<String> {
    override suspend fun emit(
        value: String
    ) {
        Toast.makeText(context, "Saved $value", Toast.LENGTH_SHORT).show()
    }
}
