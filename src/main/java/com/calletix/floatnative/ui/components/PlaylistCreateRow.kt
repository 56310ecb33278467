/*
 * Adds one lazy-list item: a full-width row with a plus icon and a label. Clicking it sets the
 * shared dialog flag to true, so whatever observes that state shows the create dialog.
 */
package com.calletix.floatnative.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * This only ever sets the flag to true, so the code that owns the state has to reset it.
 */
internal fun LazyListScope.PlaylistCreateRow(showCreateDialog: MutableState<Boolean>) = item {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { showCreateDialog.value = true }.padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(Icons.Default.Add, contentDescription = "Create")
        Spacer(Modifier.width(16.dp))
        Text("Create new playlist", style = MaterialTheme.typography.bodyLarge)
    }
}
