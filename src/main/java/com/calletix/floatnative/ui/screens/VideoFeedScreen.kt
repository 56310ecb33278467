/*
 * Renders a paged post feed from HomeFeedViewModel: its state flow chooses between a spinner, an
 * error text, an empty message and a grid, while the playlists and watch-progress flows are handed
 * down as State objects. Each card's menu writes the chosen post and a sheet flag into two
 * remembered states owned here, and the bottom sheet drawn after the Scaffold reads both. The
 * title and the Live button come from the first loaded post, so they stay blank or hidden until
 * content arrives. Which feed is meant depends only on which of creatorId and channelId is
 * non-null.
 */
package com.calletix.floatnative.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.calletix.floatnative.openapi.models.BlogPostModelV3
import com.calletix.floatnative.viewmodels.HomeFeedState
import com.calletix.floatnative.viewmodels.HomeFeedViewModel

/**
 * The feed of posts: the subscribed creators' (no ids), one creator's ([creatorId]) or one of its
 * channels ([channelId]). Posts fill a grid that loads the next page when its end shows; each card
 * has a menu for Watch Later and the playlist sheet. The title comes from the loaded posts, and a
 * creator's or channel's feed offers its creator's live stream.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VideoFeedScreen(
    creatorId: String? = null,
    channelId: String? = null,
    onNavigateToVideo: (String) -> Unit,
    onNavigateToLiveStream: (String) -> Unit,
    onNavigateBack: (() -> Unit)? = null,
    model: HomeFeedViewModel = viewModel(),
) {
    // state is read through a delegate, so any new feed state recomposes this whole function;
    // userPlaylists and watchProgress stay State objects and are read only where .value is taken.
    val state by model.state.collectAsState()
    val userPlaylists = model.userPlaylists.collectAsState()
    val watchProgress = model.watchProgress.collectAsState()
    val context = LocalContext.current
    // Both are remembered here, not in a card, so the sheet outside the grid sees the post picked
    // from any card's menu; they survive recomposition but not leaving the screen.
    val selectedPostForMenu = remember { mutableStateOf<BlogPostModelV3?>(null) }
    val showPlaylistSheet = remember { mutableStateOf(false) }

    // When both ids are given, channelId wins in the title's when, because its branch comes first:
    // creatorId "a" with channelId "b" takes the title from the first post's channel.
    val isSubscribedFeed = creatorId == null && channelId == null
    // firstPost is null while Loading, on Error and for an empty list; the title then falls back
    // to "" and liveStream to null.
    val firstPost = (state as? HomeFeedState.Content)?.posts?.firstOrNull()
    val title = when {
        isSubscribedFeed -> "Home"
        channelId != null -> firstPost?.channel?.title ?: ""
        else -> firstPost?.creator?.title ?: ""
    }
    // Only creator and channel feeds offer Live, and only when the first post's creator carries a
    // liveStream.
    val liveStream = if (isSubscribedFeed) null else firstPost?.creator?.liveStream

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
                navigationIcon = {
                    if (onNavigateBack != null) {
                        // Without onNavigateBack the bar shows no back arrow at all.
                        IconButton(onClick = onNavigateBack) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                        }
                    }
                },
                actions = {
                    if (liveStream != null) {
                        // liveStream is a local val, so the null check above still smart-casts it
                        // inside this lambda.
                        TextButton(onClick = { onNavigateToLiveStream(liveStream.id) }) {
                            Icon(Icons.Default.LiveTv, contentDescription = null)
                            Spacer(Modifier.width(8.dp))
                            Text("Live")
                        }
                    }
                }
            )
        }
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Binding state once lets each branch smart-cast it to Error or Content.
            when (val currentState = state) {
                is HomeFeedState.Loading -> {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }

                is HomeFeedState.Error -> {
                    Text(
                        text = currentState.message,
                        color = MaterialTheme.colorScheme.error,
                        modifier = Modifier.align(Alignment.Center).padding(16.dp)
                    )
                }

                is HomeFeedState.Content -> {
                    // On an empty list no grid is composed, so the trailing loading item, which
                    // gets the model and state, is never shown either.
                    if (currentState.posts.isEmpty()) {
                        Text("No videos yet", modifier = Modifier.align(Alignment.Center))
                    } else {
                        // Remembered so each card's play action, keyed on this callback, survives
                        // recomposition.
                        val onPlayVideo = remember(onNavigateToVideo) {
                            { post: BlogPostModelV3 -> onNavigateToVideo(post.id) }
                        }
                        // Built on each composition of this branch with the posts and the shared
                        // states; every grid cell calls it with its item scope and index.
                        val gridItem = VideoFeedGridItem(
                            items = currentState.posts,
                            onPlayVideo = onPlayVideo,
                            userPlaylists = userPlaylists,
                            watchProgress = watchProgress,
                            viewModel = model,
                            context = context,
                            selectedPostForMenu = selectedPostForMenu,
                            showPlaylistSheet = showPlaylistSheet
                        )
                        // One full-width column on narrow screens, as many 300dp columns as fit on
                        // wide ones.
                        val columns = if (LocalConfiguration.current.screenWidthDp < 600) GridCells.Fixed(1)
                        else GridCells.Adaptive(300.dp)
                        // Keys are post ids, so they must be unique across all loaded pages, as a
                        // lazy grid rejects duplicate keys.
                        LazyVerticalGrid(columns = columns, modifier = Modifier.fillMaxSize()) {
                            val posts = currentState.posts
                            // Each post spans one cell and all share the null content type, so any
                            // post can reuse any cell.
                            items(
                                count = posts.size,
                                key = VideoFeedItemsKey({ (it as BlogPostModelV3).id }, posts),
                                span = VideoFeedItemsSpan({ _, _ -> GridItemSpan(1) }, posts),
                                contentType = VideoFeedItemsContentType(VideoFeedItemsNullContentType, posts),
                            ) { index -> gridItem(this, index) }
                            // maxLineSpan makes this item fill a whole row, so with several
                            // columns it sits below the posts rather than in one column.
                            item(span = { GridItemSpan(maxLineSpan) }) {
                                VideoFeedLoadingItem(model, currentState)
                            }
                        }
                    }
                }
            }
        }
    }

    // The sheet needs both the flag and a post; dismissing clears only the flag, so
    // selectedPostForMenu keeps the last post until another menu choice replaces it.
    if (showPlaylistSheet.value && selectedPostForMenu.value != null) {
        ModalBottomSheet(onDismissRequest = { showPlaylistSheet.value = false }) {
            VideoFeedPlaylistSheetContent(
                viewModel = model,
                context = context,
                userPlaylists = userPlaylists,
                selectedPostForMenu = selectedPostForMenu,
                showPlaylistSheet = showPlaylistSheet
            )
        }
    }
}
