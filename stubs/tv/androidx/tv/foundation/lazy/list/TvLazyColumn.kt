// Stand-in for androidx.tv:tv-foundation's TvLazyColumn and its scopes: tv-foundation is not served
// here, so this hands the work on to Compose foundation's LazyColumn.
package androidx.tv.foundation.lazy.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Receiver of an item's content; it offers what LazyColumn's item scope offers. */
interface TvLazyListItemScope : LazyItemScope

private class TvLazyListItemScopeImpl(scope: LazyItemScope) : TvLazyListItemScope, LazyItemScope by scope

/** Receiver of TvLazyColumn's content: adds items to the underlying LazyColumn. */
class TvLazyListScope internal constructor(private val scope: LazyListScope) {
    fun item(key: Any? = null, contentType: Any? = null, content: @Composable TvLazyListItemScope.() -> Unit) {
        scope.item(key, contentType) { TvLazyListItemScopeImpl(this).content() }
    }

    fun items(
        count: Int,
        key: ((index: Int) -> Any)? = null,
        contentType: (index: Int) -> Any? = { null },
        itemContent: @Composable TvLazyListItemScope.(index: Int) -> Unit,
    ) {
        scope.items(count, key, contentType) { index -> TvLazyListItemScopeImpl(this).itemContent(index) }
    }
}

/** A vertical lazy list for TV; LazyColumn does the work. */
@Composable
fun TvLazyColumn(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: TvLazyListScope.() -> Unit,
) {
    // Unlike tv-foundation, state is a LazyListState, and there is no reverseLayout,
    // userScrollEnabled or pivotOffsets, so scrolling follows LazyColumn.
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
    ) {
        TvLazyListScope(this).content()
    }
}
