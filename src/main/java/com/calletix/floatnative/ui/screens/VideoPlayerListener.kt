/*
 * Forwards ExoPlayer events to the hosting MainActivity. Video size changes update
 * picture-in-picture parameters with the frame's aspect ratio, and playing-state changes go to
 * setVideoPlaying. If the context is not a MainActivity, both callbacks do nothing beyond the
 * default listener behavior.
 */
package com.calletix.floatnative.ui.screens

import android.content.Context
import android.util.Rational

import androidx.media3.common.Player
import androidx.media3.common.VideoSize

import com.calletix.floatnative.MainActivity

class VideoPlayerListener(
    private val context: Context
) : Player.Listener {
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        // An unknown size is reported as 0x0, so it is skipped rather than building a zero ratio;
        // a 1920x1080 frame gives 1920:1080, i.e. 16:9.
        if (videoSize.width > 0 && videoSize.height > 0) {
            val aspectRatio = Rational(videoSize.width, videoSize.height)
            (context as? MainActivity)?.updatePipParams(aspectRatio)
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        (context as? MainActivity)?.setVideoPlaying(isPlaying)
    }
}
