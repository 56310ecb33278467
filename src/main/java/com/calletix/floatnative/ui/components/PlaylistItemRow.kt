package com.calletix.floatnative.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * One playlist in the playlist sheet: a checkbox and the name. The whole row toggles, and
 * onCheckedChange gets the new checked state.
 */
@Composable
fun PlaylistItemRow(
    name: String,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // toggleable with Role.Checkbox makes the row a single checkbox for accessibility. Tapping
    // passes the opposite of isChecked. The vertical padding sits inside the toggle, so it counts
    // as touch area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = isChecked, role = Role.Checkbox, onValueChange = onCheckedChange)
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The row handles the toggle, so the checkbox itself takes no clicks of its own.
        Checkbox(checked = isChecked, onCheckedChange = null, modifier = Modifier.padding(12.dp))
        Spacer(Modifier.width(4.dp))
        Text(name, style = MaterialTheme.typography.bodyLarge)
    }
}
