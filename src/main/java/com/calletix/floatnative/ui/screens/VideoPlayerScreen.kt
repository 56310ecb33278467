/*
 * Connects a VideoPlayerViewModel and its player to the screen. Effects load the post when postId
 * changes and collect the view model's player actions, folder requests and saved files, each
 * through a collector object. A player listener and a lifecycle observer are added inside
 * DisposableEffects whose results get the same instances. VideoPlayerContent returns the layout as
 * a composable, which is invoked at the end.
 */
package com.calletix.floatnative.ui.screens

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.calletix.floatnative.MainActivity
import com.calletix.floatnative.viewmodels.VideoPlayerViewModel

/**
 * Plays one post: loads it, hands the player to [VideoPlayerContent] for the layout, and wires the
 * player's listeners, seeks, the download folder picker and the saved-file toast.
 */
@Composable
fun VideoPlayerScreen(
    postId: String,
    onBack: () -> Unit,
    viewModel: VideoPlayerViewModel = viewModel(),
) {
    val context = LocalContext.current
    val state = viewModel.state.collectAsState()
    val exoPlayer = viewModel.player
    val lifecycleOwner = LocalLifecycleOwner.current
    val showQualityDialog = remember { mutableStateOf(false) }
    val showCommentInput = remember { mutableStateOf(false) }
    // Any host context that is not MainActivity counts as not in PiP.
    val isInPipMode = (context as? MainActivity)?.isInPipMode?.value ?: false
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    // Keyed on postId, so a new id reloads even when this composable stays in place.
    LaunchedEffect(postId) { viewModel.loadVideo(postId) }
    // Keyed on the player, so if the view model hands out another one, collection restarts with a
    // collector bound to it.
    LaunchedEffect(exoPlayer) { viewModel.playerAction.collect(PlayerActionCollector(exoPlayer)) }

    val folderPickerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenDocumentTree()
    ) { uri: Uri? ->
        uri?.let {
            // Persisting both grants keeps access to the chosen folder beyond this session; a
            // cancelled picker gives null and nothing happens.
            context.contentResolver.takePersistableUriPermission(
                it,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            viewModel.onFolderPicked(it)
        }
    }
    // The launcher is registered above, before this effect hands it to the collector.
    LaunchedEffect(viewModel) { viewModel.requestFolder.collect(FolderPickerCollector(context, folderPickerLauncher)) }
    LaunchedEffect(viewModel) { viewModel.savedFile.collect(SavedToastCollector(context)) }

    // The listener is created here and the same instance goes to VideoPlayerVideoPlayerDisposable
    // along with the player, context and view model.
    DisposableEffect(exoPlayer) {
        val listener = VideoPlayerListener(context)
        exoPlayer.addListener(listener)
        VideoPlayerDisposable(exoPlayer, listener, context, viewModel)
    }
    DisposableEffect(lifecycleOwner) {
        // Leaving the app pauses playback and saves the position, unless the video goes on in PiP.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                exoPlayer.pause()
                viewModel.saveWatchProgress()
            }
        }
        // The disposable result receives this owner and observer.
        lifecycleOwner.lifecycle.addObserver(observer)
        VideoPlayerObserverDisposable(lifecycleOwner, observer)
    }

    // VideoPlayerContent returns a composable function; the trailing () calls it here.
    VideoPlayerContent(
        isInPipMode = isInPipMode,
        isLandscape = isLandscape,
        exoPlayer = exoPlayer,
        viewModel = viewModel,
        state = state,
        postId = postId,
        context = context,
        onClose = onBack,
        showQualityDialog = showQualityDialog,
        showCommentInput = showCommentInput,
    )()
}
