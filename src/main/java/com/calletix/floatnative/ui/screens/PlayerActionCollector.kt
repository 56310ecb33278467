/*
 * Applies player actions from a flow to an ExoPlayer; a Seek jumps to its position and then starts
 * playback, so seeking also resumes a paused video.
 */
package com.calletix.floatnative.ui.screens

import androidx.media3.exoplayer.ExoPlayer

import com.calletix.floatnative.viewmodels.PlayerAction

import kotlinx.coroutines.flow.FlowCollector

class PlayerActionCollector(
    private val exoPlayer: ExoPlayer
) : FlowCollector<PlayerAction> {
    override suspend fun emit(
        value: PlayerAction
    ) {
        when (value) {
            is PlayerAction.Seek -> {
                exoPlayer.seekTo(value.position)
                exoPlayer.play()
            }
        }
    }
}
