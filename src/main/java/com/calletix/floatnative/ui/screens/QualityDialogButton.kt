/*
 * Draws a dialog text button with caller-supplied label content; its press only clears the shared
 * flag that shows the quality dialog, and no quality changes.
 */
package com.calletix.floatnative.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Closes the quality dialog when pressed.
@Composable
fun QualityDialogButton(
    showQualityDialog: MutableState<Boolean>,
    content: @Composable RowScope.() -> Unit
) {
    TextButton(
        content = content,
        onClick = { showQualityDialog.value = false }
    )
}
