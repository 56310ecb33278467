/*
 * Lists the loaded content's available qualities as radio-button rows. Tapping a row runs
 * ChangeQualityAction with the view model, that quality and the dialog flag. The radio button
 * marks the row whose quality equals the current one.
 */
package com.calletix.floatnative.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.calletix.floatnative.viewmodels.VideoPlayerState
import com.calletix.floatnative.viewmodels.VideoPlayerViewModel

@Composable
fun QualityList(
    currentState: VideoPlayerState,
    viewModel: VideoPlayerViewModel,
    showQualityDialog: MutableState<Boolean>
) {
    // Precondition: currentState must be VideoPlayerState.Content; the cast throws
    // ClassCastException for any other state, so callers show this list only while content is
    // loaded.
    LazyColumn {
        // After this cast, Kotlin smart-casts currentState, so the later read of
        // currentState.currentQuality compiles without a second cast.
        items((currentState as VideoPlayerState.Content).availableQualities) { quality ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = ChangeQualityAction(viewModel, quality, showQualityDialog))
                    .padding(horizontal = 8.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The null onClick means the radio button takes no taps of its own; the clickable
                // row handles selection, so the whole row is the touch target.
                RadioButton(
                    selected = quality == currentState.currentQuality,
                    onClick = null
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Selection is by equality, so two list entries equal to the current quality would
                // both show as selected.
                Text(text = quality.label)
            }
        }
    }
}
