/*
 * Renders one cell of a lazy video grid. The object holds the feed list and shared state holders,
 * and is invoked per index to build a VideoCard. Reading the playlists and progress State values
 * inside the call makes the cell recompose when they change. The two mutable menu states are
 * handed on to the card's menu.
 */
package com.calletix.floatnative.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.calletix.floatnative.api.Playlist
import com.calletix.floatnative.openapi.models.BlogPostModelV3
import com.calletix.floatnative.ui.components.VideoCard
import com.calletix.floatnative.viewmodels.HomeFeedViewModel

class VideoFeedGridItem(
    private val items: List<BlogPostModelV3>,
    private val onPlayVideo: (BlogPostModelV3) -> Unit,
    private val userPlaylists: State<List<Playlist>>,
    private val watchProgress: State<Map<String, Float>>,
    private val viewModel: HomeFeedViewModel,
    private val context: Context,
    private val selectedPostForMenu: MutableState<BlogPostModelV3?>,
    private val showPlaylistSheet: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // The index must lie within items; an out-of-range index throws.
        val video = items[index]
        // Uses the first watch-later playlist found; with none, isInWatchLater is false.
        val watchLaterPlaylist = userPlaylists.value.find { it.isWatchLater }
        val isInWatchLater = watchLaterPlaylist?.videoIds?.contains(video.id) == true
        // Videos with no recorded progress show 0f.
        val progress = watchProgress.value[video.id] ?: 0f
        // Keyed on the callback and video, so the same action object is reused until either one
        // changes.
        val playAction = remember(onPlayVideo, video) {
            VideoFeedPlayAction(
                onPlayVideo = onPlayVideo,
                video = video
            )
        }
        VideoCard(
            video = video,
            onClick = playAction,
            watchProgress = progress,
            additionalMenuItems = VideoFeedCardMenu(
                viewModel = viewModel,
                video = video,
                context = context,
                isInWatchLater = isInWatchLater,
                selectedPostForMenu = selectedPostForMenu,
                showPlaylistSheet = showPlaylistSheet
            )
        )
    }
}
