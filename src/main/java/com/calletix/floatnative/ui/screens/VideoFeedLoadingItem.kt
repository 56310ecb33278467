/*
 * Renders the grid's footer item. While more posts are loading it shows a small spinner.
 * Otherwise, if the feed already has posts, it asks the view model for the next page as soon as
 * the footer is composed.
 */
package com.calletix.floatnative.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calletix.floatnative.viewmodels.HomeFeedState
import com.calletix.floatnative.viewmodels.HomeFeedViewModel

@Composable
internal fun LazyGridItemScope.VideoFeedLoadingItem(viewModel: HomeFeedViewModel, currentState: HomeFeedState) {
    // Collecting the flow recomposes this item whenever loading starts or ends.
    val isLoadingMore by viewModel.isLoadingMore.collectAsState()
    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp), contentAlignment = Alignment.Center) {
        // When not loading, currentState must be HomeFeedState.Content or the cast throws.
        // LaunchedEffect(Unit) leaves composition while loading, then launches again when loading
        // stops. If the footer is still visible then, one more page is requested. An empty post
        // list never triggers loadMore.
        if (isLoadingMore) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
        } else if ((currentState as HomeFeedState.Content).posts.isNotEmpty()) {
            // Reaching the end of the grid triggers loading the next page
            LaunchedEffect(Unit) { viewModel.loadMore() }
        }
    }
}
