package com.calletix.floatnative.api

import com.calletix.floatnative.openapi.models.BlogPostModelV3
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface for the companion API: playlists, the Watch Later playlist, the subscriber
 * profile and full-text search.
 */
interface CompanionApi {
    /** The user's playlists; with includeVideos the ids of their posts come along. */
    @GET("api/playlists")
    suspend fun getPlaylists(@Query("includeVideos") includeVideos: Boolean): Response<List<Playlist>>

    /** The posts of a playlist, in the playlist's order; 404 for an unknown playlist. */
    @GET("api/playlists/{id}/posts")
    suspend fun getPlaylistPosts(@Path("id") playlistId: String): Response<List<BlogPostModelV3>>

    /** Adds a post to a playlist; 404 for an unknown playlist. */
    @POST("api/playlists/{id}/add")
    suspend fun addToPlaylist(@Path("id") playlistId: String, @Body request: PlaylistAddRequest): Response<Playlist>

    /** Removes a post from a playlist; 404 for an unknown playlist. */
    @POST("api/playlists/{id}/remove")
    suspend fun removeFromPlaylist(@Path("id") playlistId: String, @Body request: PlaylistRemoveRequest): Response<Playlist>

    /** Creates an empty playlist; 400 for a blank name. */
    @POST("api/playlists")
    suspend fun createPlaylist(@Body request: PlaylistCreateRequest): Response<Playlist>

    /** Adds a post to the Watch Later playlist. */
    @POST("api/watch-later")
    suspend fun addToWatchLater(@Body request: WatchLaterAddRequest): Response<Playlist>

    /** The signed-in user's subscriber profile. */
    @GET("api/profile")
    suspend fun getProfile(): Response<SubscriberProfile>

    /** Full-text search over the titles and texts of posts, newest first. */
    @GET("api/search")
    suspend fun search(@Query("q") query: String): Response<List<BlogPostModelV3>>
}
