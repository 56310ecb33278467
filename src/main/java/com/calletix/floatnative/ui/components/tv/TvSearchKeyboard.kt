/*
 * Builds a fixed on-screen keyboard for TV search from KEY_ROWS, three editing keys and a Search
 * key, and forwards each press to a callback. It holds no text itself: the caller owns the query
 * and updates it in onCharInput, onBackspace, onSpace and onClear. Every key is a KeyboardKey
 * whose width comes from its weight within its Row.
 */
package com.calletix.floatnative.ui.components.tv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text

// a-z then 0-9, six keys a row.
private val KEY_ROWS: List<List<Char>> = (('a'..'z') + ('0'..'9')).chunked(6)

/**
 * On-screen keyboard for TV search: one focusable key per letter a-z and digit 0-9 (labelled
 * with the character), then the keys "Space", "Delete", "Clear" and "Search".
 */
@Composable
fun TvSearchKeyboard(
    onCharInput: (Char) -> Unit,
    onBackspace: () -> Unit,
    onSpace: () -> Unit,
    onClear: () -> Unit,
    onSearch: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // KEY_ROWS holds 36 characters in chunks of six, so this yields six full rows: a-f, g-l,
        // m-r, s-x, y-3 and 4-9.
        KEY_ROWS.forEach { row ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each key captures its own char, so onCharInput receives exactly that character.
                // All these keys have weight 1 and split the row evenly.
                row.forEach { char -> KeyboardKey(char.toString(), { onCharInput(char) }) }
            }
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The three equal weights of 1.5 split this row into thirds; a weight matters only
            // relative to the other keys in the same Row.
            KeyboardKey("Space", onSpace, weight = 1.5f)
            KeyboardKey("Delete", onBackspace, weight = 1.5f)
            KeyboardKey("Clear", onClear, weight = 1.5f)
        }
        Row(modifier = Modifier.fillMaxWidth()) {
            // Alone in its row, Search takes the full width whatever its weight, and it is the
            // only highlighted key.
            KeyboardKey("Search", onSearch, highlighted = true)
        }
    }
}

/** One key; the row shares its width between its keys by weight. */
@Composable
private fun RowScope.KeyboardKey(
    label: String,
    onClick: () -> Unit,
    weight: Float = 1f,
    highlighted: Boolean = false,
) {
    // Modifier.weight is available only in RowScope, which is why KeyboardKey extends it. Every
    // key has a fixed height of 44dp.
    Surface(
        onClick = onClick,
        modifier = Modifier.weight(weight).height(44.dp),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(6.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (highlighted) MaterialTheme.colorScheme.primary.copy(alpha = 0.6f)
            else Color.White.copy(alpha = 0.1f),
            contentColor = Color.White,
            focusedContainerColor = Color.White,
            focusedContentColor = Color.Black
        )
    ) {
        // The Surface's content lambda is a BoxScope, so matchParentSize makes this Box as large
        // as the key and the label centers in it.
        Box(modifier = Modifier.matchParentSize(), contentAlignment = Alignment.Center) {
            Text(text = label, style = MaterialTheme.typography.titleMedium)
        }
    }
}
