package com.calletix.floatnative.ui.components.tv

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

// Spacer list item used by the TV video player sidebar.
internal object TvVideoPlayerSidebarItems {

    /**
     * Adds 8 dp of vertical space as its own list item. It is one shared lambda, so it never
     * captures state.
     */
    internal val spacer: @Composable TvLazyListItemScope.() -> Unit = {
      Spacer(modifier = Modifier.height(8.dp))
    }
}
