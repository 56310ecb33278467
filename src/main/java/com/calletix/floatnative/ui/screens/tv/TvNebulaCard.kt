package com.calletix.floatnative.ui.screens.tv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import com.calletix.floatnative.openapi.models.BlogPostModelV3
import com.calletix.floatnative.ui.components.tv.TvVideoCard

/**
 * A search result on TV: thumbnail, title and watch progress (from progressMap by post id). It
 * hands its FocusRequester to the screen once per post through onAttachFocusRequester, so the
 * screen can put focus back on it; onCardFocused runs whenever it gains focus.
 */
@Composable
fun TvNebulaCard(
    post: BlogPostModelV3,
    onPlayClick: () -> Unit,
    onCardFocused: () -> Unit,
    onAttachFocusRequester: (String, FocusRequester) -> Unit,
    progressMap: Map<String, Float>,
) {
    // A new requester whenever the card shows another post, so the id handed to the screen is
    // never tied to a requester bound to a different post.
    val focusRequester = remember(post.id) { FocusRequester() }
    // Reruns only when the post or requester changes, so the screen is told once per post rather
    // than on every recomposition.
    LaunchedEffect(post.id, focusRequester) { onAttachFocusRequester(post.id, focusRequester) }
    TvVideoCard(
        post = post,
        onClick = onPlayClick,
        imageModifier = Modifier.focusRequester(focusRequester),
        onFocus = onCardFocused,
        progress = progressMap[post.id] ?: 0f,
        isSelected = false
    )
}
