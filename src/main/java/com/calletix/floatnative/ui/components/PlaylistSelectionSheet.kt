package com.calletix.floatnative.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calletix.floatnative.api.Playlist

/**
 * Body of the "Save to playlist" bottom sheet for one post: a Watch Later row, a checkbox row per
 * other playlist, and a row that opens a dialog to create a playlist. Meant to sit directly in a
 * ModalBottomSheet (a ColumnScope); the checkboxes follow [playlists] as the caller reloads them.
 */
@Composable
fun ColumnScope.PlaylistSelectionSheet(
    playlists: List<Playlist>,
    postId: String,
    onToggleWatchLater: () -> Unit,
    onAddToPlaylist: (String) -> Unit,
    onRemoveFromPlaylist: (String) -> Unit,
    onCreatePlaylist: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Passed as the state object rather than its value, so the create row in the list below can
    // set it to open the dialog.
    val showCreateDialog = remember { mutableStateOf(false) }
    // Watch Later is a playlist of the companion API too, but it has its own row and toggle.
    val isInWatchLater = playlists.find { it.isWatchLater }?.videoIds?.contains(postId) == true
    // Watch Later is left out here so it is not listed twice.
    val items = playlists.filter { !it.isWatchLater }

    Text(
        "Save to playlist",
        style = MaterialTheme.typography.titleLarge,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    )
    // The new checked value is ignored: the caller flips membership and the check follows the
    // reloaded playlists.
    PlaylistItemRow("Watch Later", isInWatchLater, onCheckedChange = { onToggleWatchLater() })
    HorizontalDivider()
    // weight(fill = false) lets a long list scroll inside the sheet instead of pushing the
    // buttons below it off screen.
    LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f, fill = false).padding(horizontal = 16.dp)) {
        // Keys come from playlist ids, so rows keep their identity when the caller reloads or
        // reorders the list. Lazy list keys must be unique.
        items(
            count = items.size,
            key = PlaylistItemKey(items) { it.id },
            contentType = PlaylistContentType(items, NullContentType),
            itemContent = PlaylistItemContent(items, postId, onAddToPlaylist, onRemoveFromPlaylist)
        )
        // Last entry of the scrolling list, after the playlists.
        PlaylistCreateRow(showCreateDialog)
    }
    TextButton(onClick = onDismiss, modifier = Modifier.align(Alignment.End).padding(8.dp)) {
        Text("Done")
    }

    if (showCreateDialog.value) {
        // Starts empty on every opening, because this state leaves composition with the dialog.
        var name by remember { mutableStateOf("") }
        // Shared by Cancel, a tap outside and Create. It only clears the flag.
        val close = { showCreateDialog.value = false }
        // Create stays disabled while the name is blank, and the name is trimmed, so
        // onCreatePlaylist never gets an empty or padded name.
        AlertDialog(
            onDismissRequest = close,
            title = { Text("New playlist") },
            text = {
                TextField(
                    value = name,
                    onValueChange = { name = it },
                    label = { Text("Name") },
                    singleLine = true
                )
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        onCreatePlaylist(name.trim())
                        close()
                    },
                    enabled = name.isNotBlank()
                ) { Text("Create") }
            },
            dismissButton = { TextButton(onClick = close) { Text("Cancel") } }
        )
    }
}
