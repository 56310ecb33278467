/*
 * Collects a Unit flow: each emission shows a long toast asking for a download folder, then opens
 * the folder picker launcher.
 */
package com.calletix.floatnative.ui.screens

import android.content.Context
import android.net.Uri
import android.widget.Toast

import androidx.activity.compose.ManagedActivityResultLauncher

import kotlinx.coroutines.flow.FlowCollector

class FolderPickerCollector(
    private val context: Context,
    private val folderPickerLauncher: ManagedActivityResultLauncher<Uri?, Uri?>
) : FlowCollector<Unit> {
    override suspend fun emit(
        value: Unit
    ) {
        Toast.makeText(context, "Select a folder to save downloads", Toast.LENGTH_LONG).show()
        // The null input supplies no starting Uri, so the picker opens without a preset location.
        folderPickerLauncher.launch(null)
    }
}
