/*
 * Shows one comment as a focusable row in the TV player sidebar: author and date on top, then the
 * text, then the counts. Every value is read straight from CommentModel. The item keeps no state,
 * and clicking it does nothing.
 */
package com.calletix.floatnative.ui.components.tv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.calletix.floatnative.openapi.models.CommentModel

/**
 * One comment in the TV player sidebar, indented by its reply depth (0 for a top-level comment).
 * It is a focusable surface that does nothing on click, so the D-pad can scroll through comments.
 */
@Composable
fun TvCommentItem(comment: CommentModel, depth: Int) {
    // A negative depth is clamped to 0, and each level adds 20dp of start padding, so depth 2 is
    // indented 40dp. The padding sits outside the Surface, so the focus highlight starts at the
    // indent.
    Surface(
        onClick = NoOpAction,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = (depth.coerceAtLeast(0) * 20).dp, top = 4.dp, bottom = 4.dp),
        shape = ClickableSurfaceDefaults.shape(shape = MaterialTheme.shapes.small),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.Transparent,
            contentColor = Color.White,
            focusedContainerColor = Color.White.copy(alpha = 0.12f),
            focusedContentColor = Color.White
        )
    ) {
        Column(modifier = Modifier.padding(8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    text = comment.user.username,
                    style = MaterialTheme.typography.labelLarge,
                    fontWeight = FontWeight.Bold,
                    color = Color.White
                )
                // Only the date part of postDate is shown, in ISO year-month-day order, with "
                // (edited)" appended for edited comments.
                Text(
                    text = comment.postDate.toLocalDate().toString() + if (comment.isEdited) " (edited)" else "",
                    style = MaterialTheme.typography.labelSmall,
                    color = Color.Gray
                )
            }
            Text(
                text = comment.text,
                style = MaterialTheme.typography.bodySmall,
                color = Color.White
            )
            // The replies part appears only when totalReplies is non-null and above 0. For
            // example, 5 likes, 2 dislikes and 3 replies give "5 likes · 2 dislikes · 3 replies",
            // and with 0 or null replies the last part is dropped.
            Text(
                text = "${comment.likes} likes · ${comment.dislikes} dislikes" +
                    (comment.totalReplies?.takeIf { it > 0 }?.let { " · $it replies" } ?: ""),
                style = MaterialTheme.typography.labelSmall,
                color = Color.LightGray
            )
        }
    }
}
