/*
 * Draws the TV action sidebar for one post and moves focus between its two pages. TvActionSidebar
 * takes all of its data from SidebarUiState and SidebarActions. It keeps only two FocusRequesters
 * and a list of the views shown, which together put focus on the first playlist row (or Back) when
 * the playlist page opens and on "Save to playlist" when the user returns. Pages change only when
 * the caller updates ui.currentView through the action callbacks; this composable never sets the
 * page itself. Every row is a SidebarActionRow, a TV Surface whose colors invert on focus.
 */
package com.calletix.floatnative.ui.components.tv

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.filled.CheckBox
import androidx.compose.material.icons.filled.CheckBoxOutlineBlank
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.material.icons.filled.ThumbDownOffAlt
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.filled.ThumbUpOffAlt
import androidx.compose.material.icons.filled.WatchLater
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import com.calletix.floatnative.api.Playlist
import com.calletix.floatnative.openapi.models.ContentPostV3Response
import com.calletix.floatnative.viewmodels.SidebarView

/**
 * Right-side action panel for one post on TV. SidebarView.Main lists the actions (rows "Watch
 * now", "Like"/"Liked", "Dislike"/"Disliked", "Add to Watch Later"/"Remove from Watch Later",
 * "Mark as watched", "Save to playlist", "Close"); SidebarView.Playlists lists the user's
 * playlists with a check on those holding the post, and a "Back" row. Back on the remote leaves
 * the playlist page for the main one; the screen decides what Back does on the main page.
 */
@Composable
fun TvActionSidebar(ui: SidebarUiState, actions: SidebarActions, onDismiss: () -> Unit) {
    // firstPlaylistRow goes on the first playlist row, or on Back when there are no playlists.
    // saveToPlaylistRow goes on the main page's "Save to playlist" row.
    val firstPlaylistRow = remember { FocusRequester() }
    val saveToPlaylistRow = remember { FocusRequester() }
    // Registered after the screen's own handler, so it wins while the playlist page shows.
    BackHandler(enabled = ui.currentView == SidebarView.Playlists, onBack = actions.onBack)

    // The row that was clicked to switch pages is gone, so focus moves to the new page. Not on the
    // first composition: opening the sidebar leaves focus where it is.
    val shownViews = remember { mutableListOf<SidebarView>() }
    // Keyed on currentView, so the effect reruns on each page switch. shownViews records every
    // view it has run for, and a size of 1 marks the first run after the sidebar was composed.
    LaunchedEffect(ui.currentView) {
        shownViews += ui.currentView
        if (shownViews.size == 1) return@LaunchedEffect
        // Lazy rows are composed during layout: wait one frame for the requester to attach.
        withFrameNanos { }
        // requestFocus throws IllegalStateException when the requester is not attached to a
        // composed node. That case is swallowed, and focus stays where it was.
        try {
            if (ui.currentView == SidebarView.Playlists) firstPlaylistRow.requestFocus()
            else saveToPlaylistRow.requestFocus()
        } catch (_: IllegalStateException) {
        }
    }

    // The sidebar has a fixed 360dp width, the full height, and a mostly opaque dark background
    // over whatever is behind it.
    Column(
        modifier = Modifier
            .width(360.dp)
            .fillMaxHeight()
            .background(Color(0xF2141414))
            .padding(24.dp)
    ) {
        // Thumbnail and title of the post the actions apply to.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.DarkGray)
        ) {
            // Without a thumbnail, the box keeps its 16:9 size and shows only the dark-gray
            // background.
            ui.thumbnail?.let { image ->
                AsyncImage(
                    model = image.path.toString(),
                    contentDescription = ui.title,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = ui.title,
            style = MaterialTheme.typography.titleMedium,
            color = Color.White,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        Spacer(modifier = Modifier.height(16.dp))

        // The main page is a plain scrolling Column of fixed rows. The playlist page is a
        // TvLazyColumn because its length depends on the user's playlists. weight(1f) lets either
        // page fill the height left under the title.
        when (ui.currentView) {
            SidebarView.Main -> Column(
                modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Both flags come from one interaction value, so at most one is true. With no
                // interaction, both rows show their unpressed labels and outline icons.
                val liked = ui.interaction == ContentPostV3Response.UserInteraction.like
                val disliked = ui.interaction == ContentPostV3Response.UserInteraction.dislike
                SidebarActionRow("Watch now", Icons.Filled.PlayArrow, actions.onPlay)
                SidebarActionRow(
                    if (liked) "Liked" else "Like",
                    if (liked) Icons.Filled.ThumbUp else Icons.Filled.ThumbUpOffAlt,
                    actions.onLike
                )
                SidebarActionRow(
                    if (disliked) "Disliked" else "Dislike",
                    if (disliked) Icons.Filled.ThumbDown else Icons.Filled.ThumbDownOffAlt,
                    actions.onDislike
                )
                // The watch-later state comes from actions rather than ui. Only the label changes
                // between the two states; the icon stays the same.
                SidebarActionRow(
                    if (actions.isInWatchLater) "Remove from Watch Later" else "Add to Watch Later",
                    Icons.Filled.WatchLater,
                    actions.onWatchLater
                )
                SidebarActionRow("Mark as watched", Icons.Filled.CheckCircle, actions.onMarkWatched)
                // This row holds saveToPlaylistRow, so returning from the playlist page focuses
                // the row that opened it.
                SidebarActionRow(
                    "Save to playlist",
                    Icons.AutoMirrored.Filled.PlaylistAdd,
                    actions.onShowPlaylists,
                    Modifier.focusRequester(saveToPlaylistRow)
                )
                // Close calls the sidebar's own onDismiss rather than a member of actions.
                SidebarActionRow("Close", Icons.Filled.Close, onDismiss)
            }
            SidebarView.Playlists -> {
                val playlists = actions.userPlaylists
                TvLazyColumn(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    contentPadding = PaddingValues(bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The header and the empty-list message are prebuilt composables from
                    // TvActionSidebarItems, passed in as item content.
                    item(content = TvActionSidebarItems.saveToHeader)
                    if (playlists.isEmpty()) {
                        item(content = TvActionSidebarItems.noPlaylistsMessage)
                    } else {
                        // The key lambda casts each element to Playlist and returns its id, and
                        // every row gets the content type "playlist".
                        items(
                            playlists.size,
                            key = ItemKeyLookup({ (it as Playlist).id }, playlists),
                            contentType = ContentTypeLookup({ "playlist" }, playlists),
                        ) { index ->
                            val playlist = playlists[index]
                            // A row is checked when the playlist's videoIds contain this post's
                            // id. Clicking only calls onTogglePlaylist, so the new check state has
                            // to come back through the caller's data.
                            val checked = playlist.videoIds.contains(ui.postId)
                            SidebarActionRow(
                                playlist.name,
                                if (checked) Icons.Filled.CheckBox else Icons.Filled.CheckBoxOutlineBlank,
                                { actions.onTogglePlaylist(playlist) },
                                if (index == 0) Modifier.focusRequester(firstPlaylistRow) else Modifier
                            )
                        }
                    }
                    // Back is the last item. It holds firstPlaylistRow only when the list is
                    // empty; otherwise index 0 holds it. Either way exactly one row owns the
                    // requester when the page opens.
                    item {
                        SidebarActionRow(
                            "Back",
                            Icons.AutoMirrored.Filled.ArrowBack,
                            actions.onBack,
                            if (playlists.isEmpty()) Modifier.focusRequester(firstPlaylistRow) else Modifier
                        )
                    }
                }
            }
        }
    }
}

/** One focusable row of the sidebar: an icon and a label. */
@Composable
private fun SidebarActionRow(
    label: String,
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Idle rows are a faint white tint with white content, and the focused row turns white with
    // black content, which is the only focus cue. The caller's modifier comes first, so a
    // focusRequester passed in attaches to this Surface.
    Surface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.White.copy(alpha = 0.06f),
            contentColor = Color.White,
            focusedContainerColor = Color.White,
            focusedContentColor = Color.Black
        )
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no contentDescription because the label beside it already names the
            // action.
            Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(20.dp))
            Spacer(modifier = Modifier.width(12.dp))
            Text(text = label, style = MaterialTheme.typography.bodyLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}
