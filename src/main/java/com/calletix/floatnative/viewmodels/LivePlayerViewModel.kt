/*
 * loadStream turns an id into a live stream by searching the creator list, asks the delivery API
 * for the stream's first group and first usable variant, and plays the resulting URL in the view
 * model's ExoPlayer. The outcome is published as LivePlayerState. sidebarMode is separate state
 * for the side panel that only the two small methods change. The player lives as long as the view
 * model and is released in onCleared.
 */
package com.calletix.floatnative.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.calletix.floatnative.api.FloatplaneApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** What the player's side panel shows. */
enum class PlayerSidebarMode { None, Description, Comments }

sealed class LivePlayerState {
    object Idle : LivePlayerState()
    object Loading : LivePlayerState()
    data class Error(val message: String) : LivePlayerState()
    data class Content(val streamTitle: String, val description: String, val streamUrl: String) : LivePlayerState()
}

/** Plays a creator's live stream. */
class LivePlayerViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Built once per view model and shared by every loadStream call; the screen observes it rather
     * than owning it.
     */
    val player: ExoPlayer = ExoPlayer.Builder(application).build()

    private val _state = MutableStateFlow<LivePlayerState>(LivePlayerState.Idle)
    val state: StateFlow<LivePlayerState> = _state

    private val _sidebarMode = MutableStateFlow(PlayerSidebarMode.None)
    val sidebarMode: StateFlow<PlayerSidebarMode> = _sidebarMode

    /** [id] names the creator (phone route) or its live stream (TV). */
    fun loadStream(id: String) {
        _state.value = LivePlayerState.Loading
        viewModelScope.launch {
            _state.value = try {
                val creators = FloatplaneApi.creatorV3.getCreators()
                // The first creator whose own id or live stream id matches wins; a match without a
                // liveStream also ends in "No live stream found".
                val stream = creators.body()
                    ?.firstOrNull { it.id == id || it.liveStream?.id == id }?.liveStream
                    ?: throw Exception("No live stream found")
                val delivery = FloatplaneApi.deliveryV3.getDeliveryInfo("live", stream.id)
                val group = delivery.body()?.groups?.firstOrNull()
                    ?: throw Exception("Stream unavailable: ${delivery.code()}")
                // A variant whose enabled is null counts as usable; only an explicit false skips
                // it.
                val variant = group.variants.firstOrNull { it.enabled != false }
                    ?: throw Exception("Stream unavailable")
                val url = resolveVariantUrl(group, variant)
                // Replaces whatever the player held before, so loading another stream switches
                // playback.
                player.setMediaItem(MediaItem.fromUri(url))
                player.prepare()
                // Playback starts by itself once the player has prepared.
                player.playWhenReady = true
                LivePlayerState.Content(stream.title, stream.description, url)
            } catch (e: Exception) {
                LivePlayerState.Error(e.message ?: "Failed to load the stream")
            }
        }
    }

    /**
     * No method here sets Comments; closeSidebar returns to None.
     */
    fun openDescription() {
        _sidebarMode.value = PlayerSidebarMode.Description
    }

    fun closeSidebar() {
        _sidebarMode.value = PlayerSidebarMode.None
    }

    override fun onCleared() {
        // After release the player must not be used; the view model is finished at this point.
        player.release()
    }
}
