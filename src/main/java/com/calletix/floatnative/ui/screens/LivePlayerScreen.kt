package com.calletix.floatnative.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.ui.PlayerView
import com.calletix.floatnative.ui.components.VideoDescription
import com.calletix.floatnative.viewmodels.LivePlayerState
import com.calletix.floatnative.viewmodels.LivePlayerViewModel

/**
 * A creator's live stream on the phone: the player in 16:9 with the stream's title and
 * description below. Leaving the screen pauses the player; the view model releases it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LivePlayerScreen(
    creatorId: String,
    onBack: () -> Unit,
    viewModel: LivePlayerViewModel = viewModel(),
) {
    LaunchedEffect(creatorId) { viewModel.loadStream(creatorId) }
    DisposableEffect(viewModel) {
        onDispose { viewModel.player.pause() }
    }
    val state by viewModel.state.collectAsState()

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Live") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                }
            )
        }
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            when (val s = state) {
                is LivePlayerState.Idle, LivePlayerState.Loading -> {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }

                is LivePlayerState.Error -> {
                    Text(
                        text = s.message,
                        color = MaterialTheme.colorScheme.error,
                        modifier = Modifier.align(Alignment.Center).padding(16.dp)
                    )
                }

                is LivePlayerState.Content -> {
                    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                        AndroidView(
                            factory = { context -> PlayerView(context).apply { player = viewModel.player } },
                            update = { view -> view.player = viewModel.player },
                            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).background(Color.Black)
                        )
                        // Timestamps mean nothing in a live stream, so they do not seek.
                        VideoDescription(
                            title = s.streamTitle,
                            blogContent = s.description,
                            releaseDate = null,
                            onTimestampClick = {}
                        )
                    }
                }
            }
        }
    }
}
