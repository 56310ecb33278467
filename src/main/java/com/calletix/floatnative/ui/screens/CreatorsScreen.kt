/*
 * Shows the creators screen by observing the view model's state and picking a spinner, a red error
 * message or a scrolling list. Taps leave through two id-carrying callbacks, so the caller decides
 * what happens next.
 */
package com.calletix.floatnative.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel

import com.calletix.floatnative.ui.components.ChannelListItem
import com.calletix.floatnative.ui.components.CreatorListItem
import com.calletix.floatnative.viewmodels.CreatorsState
import com.calletix.floatnative.viewmodels.CreatorsViewModel

@Composable
fun CreatorsScreen(
    onCreatorClick: (creatorId: String) -> Unit = {},
    onChannelClick: (channelId: String, creatorId: String) -> Unit = { _, _ -> },
    model: CreatorsViewModel = viewModel(),
) {
    // Recomposes on every new state; `by` unwraps the Compose State into its current value.
    val state by model.state.collectAsState()

    Box(modifier = Modifier.fillMaxSize()) {
        // Binding to `s` lets each branch smart-cast, so the error and content branches can read
        // their own fields. The initial state gets the same centred spinner as loading.
        when (val s = state) {
            is CreatorsState.Loading, CreatorsState.Initial -> {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }

            is CreatorsState.Error -> {
                Text(
                    text = s.message,
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.Red,
                )
            }

            is CreatorsState.Content -> {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    items(s.creators) { creator ->
                        CreatorListItem(creator = creator, onClick = { onCreatorClick(creator.id) })
                        // Channels are drawn inside their creator's lazy item, so a creator and
                        // all its channels form one item. A channel tap passes both ids.
                        for (channel in creator.channels) {
                            ChannelListItem(channel = channel, onClick = { onChannelClick(channel.id, creator.id) })
                        }
                    }
                }
            }
        }
    }
}
