package com.calletix.floatnative.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.calletix.floatnative.viewmodels.PlaylistsState
import com.calletix.floatnative.viewmodels.PlaylistsViewModel

/**
 * The user's playlists (Watch Later among them), each with the thumbnail of its first post and its
 * post count. A tap opens the playlist with its id and name.
 */
@Composable
fun PlaylistsScreen(
    onNavigateToPlaylist: (playlistId: String, playlistName: String) -> Unit,
    model: PlaylistsViewModel = viewModel(),
) {
    val state by model.state.collectAsState()
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { model.load() }

    Box(modifier = Modifier.fillMaxSize()) {
        when (val s = state) {
            is PlaylistsState.Loading -> {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }

            is PlaylistsState.Error -> {
                Text(
                    text = s.message,
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.align(Alignment.Center).padding(16.dp)
                )
            }

            is PlaylistsState.Content -> {
                if (s.playlists.isEmpty()) {
                    Text("No playlists yet", modifier = Modifier.align(Alignment.Center))
                } else {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        items(s.playlists, key = { it.id }) { playlist ->
                            val count = playlist.videoIds.size
                            ListItem(
                                modifier = Modifier.clickable { onNavigateToPlaylist(playlist.id, playlist.name) },
                                leadingContent = {
                                    // An empty playlist has no thumbnail; the grey box keeps the
                                    // rows aligned.
                                    AsyncImage(
                                        model = s.thumbnails[playlist.id],
                                        contentDescription = null,
                                        contentScale = ContentScale.Crop,
                                        modifier = Modifier
                                            .width(112.dp)
                                            .aspectRatio(16f / 9f)
                                            .clip(RoundedCornerShape(4.dp))
                                            .background(MaterialTheme.colorScheme.surfaceVariant)
                                    )
                                },
                                headlineContent = { Text(playlist.name) },
                                supportingContent = { Text(if (count == 1) "1 video" else "$count videos") }
                            )
                        }
                    }
                }
            }
        }
    }
}
