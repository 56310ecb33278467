/*
 * Cleans up after a video player effect ends: it detaches the player listener, tells the hosting
 * MainActivity, if any, that playback stopped, and saves watch progress.
 */
package com.calletix.floatnative.ui.screens

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer
import com.calletix.floatnative.MainActivity
import com.calletix.floatnative.viewmodels.VideoPlayerViewModel

class VideoPlayerDisposable(
    private val exoPlayer: ExoPlayer,
    private val listener: VideoPlayerListener,
    private val context: Context,
    private val viewModel: VideoPlayerViewModel
) : DisposableEffectResult {
    override fun dispose() {
        exoPlayer.removeListener(listener)
        (context as? MainActivity)?.setVideoPlaying(false)
        // Runs on every disposal, so progress is saved whenever the effect leaves composition or
        // its keys change.
        viewModel.saveWatchProgress()
    }
}
