package com.calletix.floatnative.api

import com.squareup.moshi.Json

/** A playlist of the companion API; videoIds holds the ids of the posts in it. */
data class Playlist(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "videoIds") val videoIds: List<String>,
    @Json(name = "isWatchLater") val isWatchLater: Boolean = false,
)

/** Body of an add to a playlist: the post to add. */
data class PlaylistAddRequest(@Json(name = "videoId") val videoId: String)

/** Body of a removal from a playlist: the post to remove. */
data class PlaylistRemoveRequest(@Json(name = "videoId") val videoId: String)

/** Body of a new playlist: its name. */
data class PlaylistCreateRequest(@Json(name = "name") val name: String)

/** Body of an add to the Watch Later playlist: the post to add. */
data class WatchLaterAddRequest(@Json(name = "videoId") val videoId: String)

/** The companion's view of the user: name, picture and whether the subscription is paid. */
data class SubscriberProfile(
    @Json(name = "name") val name: String,
    @Json(name = "picture") val picture: String?,
    @Json(name = "paid") val paid: Boolean,
    @Json(name = "cancelled") val cancelled: Boolean,
)
