/*
 * Fetches the subscribed creators once, when the view model is created, and publishes the result
 * as CreatorsState; no method loads them again.
 */
package com.calletix.floatnative.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.openapi.models.CreatorModelV3
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Initial is never observed: init replaces it with Loading during construction, before any
 * collector can read the flow.
 */
sealed class CreatorsState {
    object Initial : CreatorsState()
    object Loading : CreatorsState()
    data class Error(val message: String) : CreatorsState()
    data class Content(val creators: List<CreatorModelV3>) : CreatorsState()
}

/** The creators the user is subscribed to, with their channels. */
class CreatorsViewModel : ViewModel() {
    private val _state = MutableStateFlow<CreatorsState>(CreatorsState.Initial)
    val state: StateFlow<CreatorsState> = _state

    init {
        _state.value = CreatorsState.Loading
        viewModelScope.launch {
            _state.value = try {
                val response = FloatplaneApi.creatorV3.getCreators()
                val creators = response.body()
                // A successful response with a null body also counts as an error, reported with
                // the HTTP code.
                if (response.isSuccessful && creators != null) CreatorsState.Content(creators)
                else CreatorsState.Error("Failed to load creators: ${response.code()}")
            } catch (e: Exception) {
                // Network and parsing exceptions become Error, with a fixed text when the
                // exception has no message.
                CreatorsState.Error(e.message ?: "Failed to load creators")
            }
        }
    }
}
