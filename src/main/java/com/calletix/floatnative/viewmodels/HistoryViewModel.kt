/*
 * Fetches the watch history on each call to load() and publishes it as HistoryState: Loading while
 * the request runs, then Content or Error.
 */
package com.calletix.floatnative.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.openapi.models.WatchHistoryItemModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

sealed class HistoryState {
    object Loading : HistoryState()
    data class Error(val message: String) : HistoryState()
    data class Content(val items: List<WatchHistoryItemModel>) : HistoryState()
}

/** The user's watch history, most recent first. */
class HistoryViewModel : ViewModel() {
    /**
     * Starts as Loading so the screen shows progress before the first load() call.
     */
    private val _state = MutableStateFlow<HistoryState>(HistoryState.Loading)
    val state: StateFlow<HistoryState> = _state

    /** Fetches the current list anew, from the top; the screen calls it each time it is shown. */
    fun load() {
        _state.value = HistoryState.Loading
        // Each call launches its own request and none is cancelled, so whichever request finishes
        // last sets the state.
        viewModelScope.launch {
            _state.value = try {
                val response = FloatplaneApi.contentV3.getHistory()
                val items = response.body()
                // Success needs both a 2xx status and a body; otherwise the HTTP code goes into
                // the message.
                if (response.isSuccessful && items != null) HistoryState.Content(items)
                else HistoryState.Error("Failed to load history: ${response.code()}")
            } catch (e: Exception) {
                HistoryState.Error(e.message ?: "Failed to load history")
            }
        }
    }
}
