package com.calletix.floatnative.ui.components.tv

import com.calletix.floatnative.api.Playlist

/**
 * Unified Data Class for Actions
 *
 * Bundles the sidebar callbacks and the state they need into a single object.
 */
data class SidebarActions(
    val onPlay: () -> Unit,
    val onLike: () -> Unit,
    val onDislike: () -> Unit,
    val onWatchLater: () -> Unit,
    val onMarkWatched: () -> Unit,
    val onAddToPlaylist: () -> Unit,
    val onShowPlaylists: () -> Unit,
    val onBack: () -> Unit,
    val onTogglePlaylist: (Playlist) -> Unit,
    val isInWatchLater: Boolean,
    val userPlaylists: List<Playlist>
)
