package com.calletix.floatnative.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.calletix.floatnative.ui.components.VideoCard
import com.calletix.floatnative.viewmodels.PlaylistDetailState
import com.calletix.floatnative.viewmodels.PlaylistDetailViewModel

/**
 * The posts of one playlist, with their watch progress; a tap plays the post. The name comes from
 * the route, so it shows before the posts load.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlaylistDetailScreen(
    playlistId: String,
    playlistName: String,
    onNavigateBack: () -> Unit,
    onNavigateToVideo: (String) -> Unit,
    model: PlaylistDetailViewModel = viewModel(),
) {
    LaunchedEffect(playlistId) { model.loadPlaylistPosts(playlistId) }
    val state by model.state.collectAsState()
    val watchProgress by model.watchProgress.collectAsState()

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(playlistName, maxLines = 1, overflow = TextOverflow.Ellipsis) },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                }
            )
        }
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            when (val s = state) {
                is PlaylistDetailState.Loading -> {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }

                is PlaylistDetailState.Error -> {
                    Text(
                        text = s.message,
                        color = MaterialTheme.colorScheme.error,
                        modifier = Modifier.align(Alignment.Center).padding(16.dp)
                    )
                }

                is PlaylistDetailState.Content -> {
                    if (s.posts.isEmpty()) {
                        Text("This playlist is empty", modifier = Modifier.align(Alignment.Center))
                    } else {
                        LazyColumn(modifier = Modifier.fillMaxSize()) {
                            items(s.posts, key = { it.id }) { post ->
                                VideoCard(
                                    video = post,
                                    onClick = { onNavigateToVideo(post.id) },
                                    watchProgress = watchProgress[post.id] ?: 0f
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
