/*
 * Draws one post as a TV grid card: a focusable thumbnail surface with overlays, then the title
 * and creator as plain text below it. Only the thumbnail takes focus and clicks; the two text
 * lines are outside the Surface and don't change color on focus. The card holds no state, because
 * selection, progress and focus handling all come from the caller's arguments.
 */
package com.calletix.floatnative.ui.components.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import com.calletix.floatnative.openapi.models.BlogPostModelV3

/**
 * A post on TV: a focusable 16:9 thumbnail with a watch-progress bar (progress 0..1, hidden at
 * 0), the title and the creator below. imageModifier goes on the focusable thumbnail (e.g. a
 * FocusRequester); onFocus runs each time the thumbnail gains focus; isSelected draws a frame.
 */
@Composable
fun TvVideoCard(
    post: BlogPostModelV3,
    onClick: () -> Unit,
    imageModifier: Modifier = Modifier,
    onFocus: () -> Unit = {},
    progress: Float = 0f,
    isSelected: Boolean = false,
) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // onFocusChanged also reports losing focus, and the isFocused check limits onFocus to
        // gaining it. The selection border uses the same 8dp rounding as the Surface shape, so it
        // follows the card's corners.
        Surface(
            onClick = onClick,
            modifier = imageModifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .onFocusChanged { if (it.isFocused) onFocus() }
                .then(
                    if (isSelected) Modifier.border(2.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(8.dp))
                    else Modifier
                ),
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = Color.DarkGray,
                focusedContainerColor = Color.White
            )
        ) {
            // The 2dp padding leaves a rim of container color around the image, so a focused card
            // shows a white frame from focusedContainerColor.
            Box(modifier = Modifier.fillMaxSize().padding(2.dp)) {
                // Without a thumbnail, only the dark-gray container shows.
                post.thumbnail?.let { image ->
                    AsyncImage(
                        model = image.path.toString(),
                        contentDescription = post.title,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize()
                    )
                }
                // Posts whose videoAttachments is null or empty get a "No video" badge in the
                // top-right corner. The padding before the background offsets the badge from the
                // edge, and the padding after it spaces the text inside the dark pill.
                if (post.videoAttachments.isNullOrEmpty()) {
                    Text(
                        text = "No video",
                        style = MaterialTheme.typography.labelSmall,
                        color = Color.White,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(6.dp)
                            .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp)
                    )
                }
                // The bar is a 4dp dark track along the bottom with a red fill whose width is the
                // clamped progress, so 0.25 fills a quarter and anything above 1 fills it all.
                // progressSemantics exposes the same value to accessibility services.
                if (progress > 0f) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .fillMaxWidth()
                            .height(4.dp)
                            .progressSemantics(progress.coerceIn(0f, 1f))
                            .background(Color.Black.copy(alpha = 0.5f))
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(progress.coerceIn(0f, 1f))
                                .fillMaxHeight()
                                .background(Color(0xFFE53935))
                        )
                    }
                }
            }
        }
        // The title wraps to at most two lines and the creator below it to one, both ending in an
        // ellipsis when cut.
        Text(
            text = post.title,
            style = MaterialTheme.typography.titleSmall,
            color = Color.White,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        Text(
            text = post.creator.title,
            style = MaterialTheme.typography.labelMedium,
            color = Color.Gray,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
