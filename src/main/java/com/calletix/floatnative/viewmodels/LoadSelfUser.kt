/*
 * Fetches the signed-in user and copies its id, username and profile image into the player's
 * Content state.
 */
package com.calletix.floatnative.viewmodels

import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.openapi.models.UserModel

suspend fun VideoPlayerViewModel.loadSelfUser() {
    try {
        val response = FloatplaneApi.userV3.getSelf()
        if (response.isSuccessful && response.body() != null) {
            val selfUser = UserModel(
                response.body()!!.id,
                response.body()!!.username,
                response.body()!!.profileImage
            )
            
            // Update State with selfUser
            val current = _state.value
            // Any other state, an unsuccessful or empty response, or a thrown exception leaves the
            // state unchanged.
            if (current is VideoPlayerState.Content) {
                _state.value = current.copy(user = selfUser)
            }
        }
    } catch (e: Exception) { }
}
