package com.calletix.floatnative.ui.components.tv

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.calletix.floatnative.openapi.models.CommentModel
import com.calletix.floatnative.viewmodels.PlayerSidebarMode
import java.time.OffsetDateTime

/**
 * Right-hand panel of the TV player: the description (title, date, text whose timestamps seek,
 * and the parsed details as "time - text" rows) or the comments with their replies. Shows nothing
 * for PlayerSidebarMode.None. Back and the Close row call onClose; onSeek gets seconds.
 */
@Composable
fun TvVideoPlayerSidebar(
    mode: PlayerSidebarMode,
    description: String,
    streamTitle: String,
    parsedDetails: List<String>?,
    comments: List<CommentModel>,
    onClose: () -> Unit,
    onSeek: (Long) -> Unit,
    publishDate: OffsetDateTime? = null,
) {
    if (mode == PlayerSidebarMode.None) return
    BackHandler(onBack = onClose)

    val textColor = Color.White.toArgb()
    val linkColor = Color(0xFF8AB4F8).toArgb()
    // Each comment followed by its replies, depth first, with the nesting depth of each.
    val flatComments = flattenComments(comments)

    Column(
        modifier = Modifier
            .width(400.dp)
            .fillMaxHeight()
            .background(Color(0xF0121212))
            .padding(16.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = if (mode == PlayerSidebarMode.Comments) "Comments" else "Description",
                style = MaterialTheme.typography.titleMedium,
                color = Color.LightGray,
                modifier = Modifier.weight(1f)
            )
            Surface(
                onClick = onClose,
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = Color.White.copy(alpha = 0.08f),
                    contentColor = Color.White,
                    focusedContainerColor = Color.White,
                    focusedContentColor = Color.Black
                )
            ) {
                Text("Close", modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp))
            }
        }
        TvLazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentPadding = PaddingValues(top = 12.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            when (mode) {
                PlayerSidebarMode.Description -> {
                    item { TitleItem(streamTitle)(this) }
                    item { PublishDateItem(publishDate)(this) }
                    item(content = TvVideoPlayerSidebarItems.spacer)
                    item {
                        // Focusable, so the D-pad reaches the text and its links.
                        Surface(
                            onClick = NoOpAction,
                            modifier = Modifier.fillMaxWidth(),
                            shape = ClickableSurfaceDefaults.shape(shape = MaterialTheme.shapes.small),
                            colors = ClickableSurfaceDefaults.colors(
                                containerColor = Color.Transparent,
                                focusedContainerColor = Color.White.copy(alpha = 0.08f)
                            )
                        ) {
                            DescriptionContent(textColor, linkColor, description, onSeek)(this)
                        }
                    }
                    if (!parsedDetails.isNullOrEmpty()) {
                        item(content = TvVideoPlayerSidebarItems.spacer)
                        val stringItem = TvSidebarStringItem(parsedDetails) { seconds -> onSeek(seconds.toLong()) }
                        items(parsedDetails.size) { index -> stringItem(this, index) }
                    }
                }
                PlayerSidebarMode.Comments -> {
                    item { CommentsHeader(comments)(this) }
                    val commentItem = TvCommentItemContent(flatComments)
                    items(
                        flatComments.size,
                        key = CommentKeyLambda({ it.first.id }, flatComments),
                        contentType = CommentContentTypeLambda({ it.second.coerceAtMost(1) }, flatComments)
                    ) { index -> commentItem(this, index) }
                }
                PlayerSidebarMode.None -> Unit
            }
        }
    }
}

/** Comments with their (nested) replies in reading order, each with its depth. */
private fun flattenComments(comments: List<CommentModel>, depth: Int = 0): List<Pair<CommentModel, Int>> =
    comments.flatMap { comment ->
        listOf(comment to depth) + flattenComments(comment.replies.orEmpty(), depth + 1)
    }
