package com.calletix.floatnative.viewmodels

import com.calletix.floatnative.api.FloatplaneApi

/** Fetches the user's playlists, including their videos, from the companion API. */
internal suspend fun fetchPlaylists() =
    FloatplaneApi.companionApi.getPlaylists(true)
