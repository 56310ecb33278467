/*
 * Renders one post card in a TV lazy grid of a playlist's posts. Content takes the post at the
 * index, fetches or creates that post's focus requester in the shared map, and reads its watch
 * progress. Clicking plays the post only if it has video attachments. Focusing records the post id
 * in lastFocusedPostId and opens the sidebar for the post.
 */
package com.calletix.floatnative.ui.screens.tv

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import com.calletix.floatnative.ui.components.tv.TvVideoCard
import com.calletix.floatnative.viewmodels.PlaylistDetailState
import com.calletix.floatnative.viewmodels.PlaylistDetailViewModel

class TvPostGridItem(
    private val currentDetailState: PlaylistDetailState,
    private val focusRequesters: MutableMap<String, FocusRequester>,
    private val onPlayVideo: (String) -> Unit,
    private val detailViewModel: PlaylistDetailViewModel,
    private val watchProgress: State<Map<String, Float>>,
    private val lastFocusedPostId: MutableState<String?>
) {
    @Composable
    fun LazyGridItemScope.Content(
        index: Int
    ) {
        // Precondition: the detail state must be Content, or this cast throws.
        val post = (currentDetailState as PlaylistDetailState.Content).posts[index]
        // getOrPut keeps one requester per post id, so each recomposition attaches the same
        // requester.
        val focusRequester = focusRequesters.getOrPut(post.id) { FocusRequester() }
        // Posts missing from the progress map show 0f progress.
        val progress = watchProgress.value[post.id] ?: 0f
        TvVideoCard(
            post = post,
            onClick = remember(post, onPlayVideo) {
                {
                    // Clicks on posts with null or empty videoAttachments do nothing.
                    if (!post.videoAttachments.isNullOrEmpty()) {
                        onPlayVideo(post.id)
                    }
                }
            },
            imageModifier = Modifier.focusRequester(focusRequester),
            onFocus = remember(post, detailViewModel) {
                {
                    lastFocusedPostId.value = post.id
                    detailViewModel.openSidebar(post)
                }
            },
            progress = progress,
            isSelected = false
        )
    }
}
