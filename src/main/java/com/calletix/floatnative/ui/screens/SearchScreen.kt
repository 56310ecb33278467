package com.calletix.floatnative.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.calletix.floatnative.ui.components.VideoCard
import com.calletix.floatnative.viewmodels.SearchState
import com.calletix.floatnative.viewmodels.SearchViewModel

/**
 * A search field over the results. The keyboard's search key and the search button both run the
 * search; results show with their watch progress and play on tap.
 */
@Composable
fun SearchScreen(
    onPlayVideo: (String) -> Unit,
    model: SearchViewModel = viewModel(),
) {
    val state by model.state.collectAsState()
    val query by model.query.collectAsState()
    val watchProgress by model.watchProgress.collectAsState()
    val focusManager = LocalFocusManager.current
    val search = {
        focusManager.clearFocus()
        model.performSearch()
    }

    Column(modifier = Modifier.fillMaxSize()) {
        OutlinedTextField(
            value = query,
            onValueChange = model::onQueryChange,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            placeholder = { Text("Search") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { search() }),
            trailingIcon = {
                IconButton(onClick = search) {
                    Icon(Icons.Default.Search, contentDescription = "Search")
                }
            }
        )
        Box(modifier = Modifier.fillMaxSize()) {
            when (val s = state) {
                is SearchState.Idle -> {
                    Text("Search for videos", modifier = Modifier.align(Alignment.Center))
                }

                is SearchState.Loading -> {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }

                is SearchState.Empty -> {
                    Text(
                        "No results found for \"${s.query}\"",
                        modifier = Modifier.align(Alignment.Center).padding(16.dp)
                    )
                }

                is SearchState.Error -> {
                    Text(
                        text = s.message,
                        color = MaterialTheme.colorScheme.error,
                        modifier = Modifier.align(Alignment.Center).padding(16.dp)
                    )
                }

                is SearchState.Content -> {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        items(
                            count = s.results.size,
                            key = ItemKeyAt({ it.id }, s.results),
                            contentType = ContentTypeAt(NullContentType, s.results),
                        ) { index ->
                            val post = s.results[index]
                            VideoCard(
                                video = post,
                                onClick = { onPlayVideo(post.id) },
                                watchProgress = watchProgress[post.id] ?: 0f
                            )
                        }
                    }
                }
            }
        }
    }
}
