package com.calletix.floatnative.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import com.calletix.floatnative.ui.components.VideoCard
import com.calletix.floatnative.viewmodels.HistoryState
import com.calletix.floatnative.viewmodels.HistoryViewModel

/**
 * The watch history, most recent first, each post with how much of it was watched; a tap plays
 * the post.
 */
@Composable
fun HistoryScreen(
    onPlayVideo: (String) -> Unit,
    model: HistoryViewModel = viewModel(),
) {
    val state by model.state.collectAsState()
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { model.load() }

    Box(modifier = Modifier.fillMaxSize()) {
        when (val s = state) {
            is HistoryState.Loading -> {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }

            is HistoryState.Error -> {
                Text(
                    text = s.message,
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.align(Alignment.Center).padding(16.dp)
                )
            }

            is HistoryState.Content -> {
                if (s.items.isEmpty()) {
                    Text("No watch history yet", modifier = Modifier.align(Alignment.Center))
                } else {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // Progress is a percentage in the history, a fraction on the card.
                        items(
                            count = s.items.size,
                            key = ItemKeyAt({ it.updatedAt.toString() + it.contentId }, s.items),
                            contentType = ContentTypeAt(NullContentType, s.items),
                        ) { index ->
                            val entry = s.items[index]
                            VideoCard(
                                video = entry.blogPost,
                                onClick = { onPlayVideo(entry.blogPost.id) },
                                watchProgress = entry.progress / 100f
                            )
                        }
                    }
                }
            }
        }
    }
}
