/*
 * Fetches the signed-in user and copies its id, username and profile image into the player state.
 */
package com.calletix.floatnative.viewmodels

import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.openapi.models.UserModel

internal suspend fun VideoPlayerViewModel.loadUser() {
    try {
        val response = FloatplaneApi.userV3.getSelf()
        if (response.isSuccessful && response.body() != null) {
            val u = response.body()!!
            val userModel = UserModel(u.id, u.username, u.profileImage)
            // Only a Content state receives the user. Under any other state, the fetched user is
            // discarded.
            val current = _state.value as? VideoPlayerState.Content
            if (current != null) {
                _state.value = current.copy(user = userModel)
            }
        }
    } catch (_: Exception) {}
}
