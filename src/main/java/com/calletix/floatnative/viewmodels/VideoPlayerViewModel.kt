/*
 * Loads one post and its first video's delivery variants into a single StateFlow, drives an
 * ExoPlayer with the chosen variant, and adds likes, comments, playlists, downloads and a Cast
 * handshake on top. loadVideo moves the state from Idle to Loading and then to Content or Error.
 * Every later action reads the current Content through `content` and does nothing while no Content
 * is shown. Most network work runs in viewModelScope and then copies the newest Content, so edits
 * made while a request was pending are kept. One-off events go out through shared flows: seeks to
 * the player, and folder requests and saved file names to the host screen.
 */
package com.calletix.floatnative.viewmodels

import android.app.Application
import android.net.Uri
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.calletix.floatnative.api.FloatplaneApi
import com.calletix.floatnative.api.Playlist
import com.calletix.floatnative.openapi.models.CdnDeliveryV3Group
import com.calletix.floatnative.openapi.models.CdnDeliveryV3Variant
import com.calletix.floatnative.openapi.models.CommentModel
import com.calletix.floatnative.openapi.models.ContentPostV3Response
import com.calletix.floatnative.openapi.models.UserModel
import com.google.android.gms.cast.framework.CastSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File

/**
 * Idle comes before any load, Loading while a post is fetched, Error carries a message to show,
 * and Content appears once a post with a video is known.
 */
sealed class VideoPlayerState {
    object Idle : VideoPlayerState()
    object Loading : VideoPlayerState()
    data class Error(val message: String) : VideoPlayerState()
    /**
     * isLoadingComments starts true because loadVideo sets Content before the comments are
     * requested. replyingTo holds the comment the next post answers, or null for a top-level
     * comment.
     */
    data class Content(
        val blogPost: ContentPostV3Response,
        val videoUrl: String?,
        val availableQualities: List<CdnDeliveryV3Variant>,
        val currentQuality: CdnDeliveryV3Variant?,
        val comments: List<CommentModel> = emptyList(),
        val isLoadingComments: Boolean = true,
        val user: UserModel? = null,
        val playlists: List<Playlist> = emptyList(),
        val replyingTo: CommentModel? = null,
    ) : VideoPlayerState()
}

sealed class PlayerAction {
    /**
     * The position is in milliseconds; seekTo turns 45 seconds into 45000.
     */
    data class Seek(val position: Long) : PlayerAction()
}

/** Absolute URL of a delivery variant: its own when absolute, else under the group's first origin. */
internal fun resolveVariantUrl(group: CdnDeliveryV3Group, variant: CdnDeliveryV3Variant): String {
    // A variant's own origin wins over the group's. The result is null when neither has one.
    val origin = variant.origins?.firstOrNull()?.url ?: group.origins?.firstOrNull()?.url
    // A relative variant path is joined to the origin with exactly one slash: origin "x/" and path
    // "/a.mp4" give "x/a.mp4". An absolute variant URL, or a missing origin, leaves the URL as
    // given.
    return if (origin == null || Uri.parse(variant.url).isAbsolute) variant.url
    else origin.toString().trimEnd('/') + "/" + variant.url.trimStart('/')
}

/**
 * Plays one post's video: qualities, saved progress, likes, comments, Watch Later and playlists,
 * download and Cast.
 */
class VideoPlayerViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The player is owned by this view model and released in onCleared, so it must not be used
     * after that.
     */
    val player: ExoPlayer = ExoPlayer.Builder(application).build()

    internal val _state = MutableStateFlow<VideoPlayerState>(VideoPlayerState.Idle)
    val state: StateFlow<VideoPlayerState> = _state

    /**
     * There is no replay and no buffer. With collectors present, emit waits for them; a seek sent
     * while nothing collects is dropped.
     */
    internal val _playerAction = MutableSharedFlow<PlayerAction>()
    val playerAction: SharedFlow<PlayerAction> = _playerAction

    /**
     * Room for one pending value lets tryEmit hand the request over from the non-suspending
     * downloadVideo.
     */
    private val _requestFolder = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /** Asks the screen for a download folder; the answer goes to [onFolderPicked]. */
    val requestFolder: SharedFlow<Unit> = _requestFolder

    private val _savedFile = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /** Names of the files that downloads saved. */
    val savedFile: SharedFlow<String> = _savedFile

    /**
     * It is cancelled before a new handshake starts and when the view model is cleared, so at most
     * one handshake from here runs at a time.
     */
    internal var handshakeJob: Job? = null

    /**
     * This is null in every state but Content. The actions below return early on null, so they do
     * nothing while loading or after an error.
     */
    private val content get() = _state.value as? VideoPlayerState.Content

    fun loadVideo(postId: String) {
        // Asking again for the post already shown keeps the state and the player as they are,
        // instead of restarting playback.
        if (content?.blogPost?.id == postId) return
        _state.value = VideoPlayerState.Loading
        viewModelScope.launch {
            try {
                val postResponse = FloatplaneApi.contentV3.getBlogPost(postId)
                val post = postResponse.body()
                // A failed response and a successful one with no body both end in Error, carrying
                // the HTTP code.
                if (!postResponse.isSuccessful || post == null) {
                    _state.value = VideoPlayerState.Error("Failed to load the post: ${postResponse.code()}")
                    return@launch
                }
                val video = post.videoAttachments?.firstOrNull()
                if (video == null) {
                    _state.value = VideoPlayerState.Error("This post has no video")
                    return@launch
                }
                // Only the first video attachment and the first delivery group are used.
                val delivery = FloatplaneApi.deliveryV3.getDeliveryInfo("onDemand", video.id)
                val group = delivery.body()?.groups?.firstOrNull()
                if (!delivery.isSuccessful || group == null) {
                    _state.value = VideoPlayerState.Error("Failed to load the video: ${delivery.code()}")
                    return@launch
                }
                // Null flags count as enabled and visible. Each kept variant gets an absolute url,
                // so later code can pass it straight to the player or to a download.
                val qualities = group.variants
                    .filter { it.enabled != false && it.hidden != true }
                    .map { it.copy(url = resolveVariantUrl(group, it)) }
                // The last remaining variant becomes the default quality. With no variants left,
                // Content carries null and nothing plays.
                val quality = qualities.lastOrNull()
                // Content must exist before the helpers below run, because loadComments and
                // fetchPlaylists copy the current Content and return when there is none. The
                // helpers run one after another in this coroutine.
                _state.value = VideoPlayerState.Content(post, quality?.url, qualities, quality)
                // Playback starts at zero, and seekToSavedProgress runs right after.
                quality?.let { play(it.url, 0L) }
                seekToSavedProgress(video.id)
                loadUser()
                fetchPlaylists()
                loadComments()
            } catch (e: Exception) {
                // Any exception thrown in this block, including one from the helpers above,
                // replaces the whole screen with Error.
                _state.value = VideoPlayerState.Error(e.message ?: "Failed to load the video")
            }
        }
    }

    private fun play(url: String, positionMs: Long) {
        // Setting the item with a start position replaces what was playing. prepare and
        // playWhenReady then start playback once it is ready.
        player.setMediaItem(MediaItem.fromUri(url), positionMs)
        player.prepare()
        player.playWhenReady = true
    }

    fun changeQuality(quality: CdnDeliveryV3Variant) {
        val current = content ?: return
        // This uses data-class equality, so picking the quality already shown neither reloads the
        // player nor changes the state.
        if (quality == current.currentQuality) return
        // Passing the current position keeps the switch in place: at 45 s in 1080p, choosing 360p
        // resumes the 360p stream at 45 s.
        play(quality.url, player.currentPosition)
        _state.value = current.copy(currentQuality = quality, videoUrl = quality.url)
    }

    /** Seeks to [seconds] from the start, as a description or comment timestamp asks. */
    fun seekTo(seconds: Long) {
        viewModelScope.launch { _playerAction.emit(PlayerAction.Seek(seconds * 1000L)) }
    }

    fun saveWatchProgress() {
        val videoId = content?.blogPost?.videoAttachments?.firstOrNull()?.id ?: return
        // The position is cut to whole seconds by integer division: 45999 ms becomes 45.
        persistWatchProgress(videoId, (player.currentPosition / 1000L).toInt())
    }

    fun toggleLike() {
        val current = content ?: return
        viewModelScope.launch {
            // The helper acts on the Content captured when the user tapped. reloadPost then
            // replaces the post with the server's copy, so the counts and the interaction come
            // from the server.
            toggleLike(current)
            reloadPost()
        }
    }

    fun toggleDislike() {
        val current = content ?: return
        viewModelScope.launch {
            toggleDislike(current)
            reloadPost()
        }
    }

    private suspend fun reloadPost() {
        val current = content ?: return
        try {
            val post = FloatplaneApi.contentV3.getBlogPost(current.blogPost.id).body() ?: return
            // content is read again after the request, so comments or playlists that changed
            // meanwhile survive. A missing body, an exception, or Content gone by then all leave
            // the old post.
            _state.value = (content ?: return).copy(blogPost = post)
        } catch (_: Exception) {}
    }

    suspend fun loadComments() {
        val current = content ?: return
        // The loading flag is raised before the request, so the screen can show it while the
        // request runs.
        _state.value = current.copy(isLoadingComments = true)
        try {
            val response = FloatplaneApi.commentV3.getComments(current.blogPost.id, 50)
            val comments = response.body()
            _state.value = (content ?: return).copy(
                comments = if (response.isSuccessful && comments != null) comments else current.comments,
                isLoadingComments = false,
            )
        } catch (_: Exception) {
            _state.value = (content ?: return).copy(isLoadingComments = false)
        }
    }

    fun likeComment(commentId: String) {
        val current = content ?: return
        viewModelScope.launch {
            likeComment(commentId, current)
            // All comments are reloaded after the change, so what is shown comes from the server.
            loadComments()
        }
    }

    fun dislikeComment(commentId: String) {
        val current = content ?: return
        viewModelScope.launch {
            dislikeComment(commentId, current)
            loadComments()
        }
    }

    /** The next posted comment replies to [comment]. */
    fun startReply(comment: CommentModel?) {
        val current = content ?: return
        // Passing null clears the reply target, so the next comment is top-level.
        _state.value = current.copy(replyingTo = comment)
    }

    fun postComment(text: String) {
        val current = content ?: return
        viewModelScope.launch {
            // join waits for the send to end, so the reload below sees the new comment. The reply
            // target comes from the Content at the moment of posting.
            sendComment(current.replyingTo, current, text).join()
            // The target is cleared once the send job ends, whatever its result.
            _state.value = (content ?: return@launch).copy(replyingTo = null)
            loadComments()
        }
    }

    /** Refreshes the user's playlists in the state; a failed request keeps the ones shown. */
    suspend fun fetchPlaylists() {
        try {
            val response = loadPlaylistsCall()
            val playlists = response.body()
            if (response.isSuccessful && playlists != null) {
                // The playlists land on whatever Content is current after the request; with no
                // Content the result is dropped.
                _state.value = (content ?: return).copy(playlists = playlists)
            }
        } catch (_: Exception) {}
    }

    /** Adds the post to Watch Later, or takes it out when it is there. */
    fun toggleWatchLater() {
        val current = content ?: return
        val postId = current.blogPost.id
        // If there is no Watch Later playlist in the state, or the post is not in it, the else
        // branch hands the id to the suspend helper. Only removal patches the state first.
        val watchLater = current.playlists.find { it.isWatchLater }
        if (watchLater != null && watchLater.videoIds.contains(postId)) {
            patchPlaylist(watchLater.id) { it - postId }
            removeVideoFromWatchLater(watchLater.id, postId)
        } else {
            viewModelScope.launch { toggleWatchLater(postId) }
        }
    }

    fun addCurrentToPlaylist(playlistId: String) {
        val postId = content?.blogPost?.id ?: return
        // The state shows the post in the playlist before the server answers.
        patchPlaylist(playlistId) { it + postId }
        viewModelScope.launch { addToPlaylist(playlistId, postId) }
    }

    fun removeCurrentFromPlaylist(playlistId: String) {
        val postId = content?.blogPost?.id ?: return
        // minus takes out the first matching id.
        patchPlaylist(playlistId) { it - postId }
        removeVideoFromPlaylist(playlistId, postId)
    }

    fun newPlaylist(name: String) {
        viewModelScope.launch { createPlaylist(name) }
    }

    /** Shows a membership change at once; the helpers refetch the playlists when it fails. */
    private fun patchPlaylist(playlistId: String, change: (List<String>) -> List<String>) {
        val current = content ?: return
        // Only the playlist with a matching id changes; an unknown id leaves the list as it is.
        _state.value = current.copy(playlists = current.playlists.map {
            if (it.id == playlistId) it.copy(videoIds = change(it.videoIds)) else it
        })
    }

    /** Downloads the current quality into the chosen folder, asking for one when none is set. */
    fun downloadVideo() {
        val current = content ?: return
        val url = current.currentQuality?.url ?: return
        val folder = SettingsViewModel.preferences(getApplication())
            .getString(SettingsViewModel.KEY_DOWNLOAD_LOCATION, null)
        // With no folder stored yet, the screen is asked for one; onFolderPicked stores the answer
        // and calls back here.
        if (folder.isNullOrEmpty()) {
            _requestFolder.tryEmit(Unit)
            return
        }
        viewModelScope.launch {
            try {
                val uri = Uri.parse(folder)
                // A file URI opens the directory directly. Any other URI is treated as a document
                // tree granted by the folder picker.
                val dir = if (uri.scheme == "file") DocumentFile.fromFile(File(uri.path!!))
                else DocumentFile.fromTreeUri(getApplication(), uri)
                // The folder adds the type's extension to the name.
                val name = "${current.blogPost.title} (${current.currentQuality.label})"
                // createFile returns null when it cannot make the file. That null is turned into
                // an exception, so the failure is only logged below.
                val file = dir?.createFile("video/mp4", name) ?: throw Exception("Cannot create $name")
                // The copy runs on the IO dispatcher, off the main thread.
                withContext(Dispatchers.IO) { downloadToFile(url, getApplication(), file) }
                // The directory may change the name, so the name it reports is sent, falling back
                // to the name asked for.
                _savedFile.emit(file.name ?: name)
            } catch (e: Exception) {
                Log.e("VideoPlayerViewModel", "Download failed", e)
            }
        }
    }

    /** Keeps the folder the user picked and runs the download that waited for it. */
    fun onFolderPicked(uri: Uri) {
        // apply updates the in-memory preferences at once, so downloadVideo on the next line
        // already reads the new folder.
        SettingsViewModel.preferences(getApplication()).edit()
            .putString(SettingsViewModel.KEY_DOWNLOAD_LOCATION, uri.toString()).apply()
        downloadVideo()
    }

    /** Starts the PING/PONG handshake with the receiver of [session], stopping an earlier one. */
    fun startCastHandshake(session: CastSession) {
        handshakeJob?.cancel()
        handshakeJob = viewModelScope.launch { runCastHandshake(session) }
    }

    /** Asks the receiver to play [videoId] of post [guid] from [positionMs]. */
    internal fun sendCustomLoadMessage(session: CastSession, videoId: String, guid: String, positionMs: Long) {
        // currentTime is in seconds with a fraction: 45500 ms sends 45.5. With no Content shown,
        // the url is null, and JSONObject.put with null leaves the key out.
        val message = JSONObject()
            .put("type", "LOAD")
            .put("videoId", videoId)
            .put("guid", guid)
            .put("url", content?.videoUrl)
            .put("currentTime", positionMs / 1000.0)
            .toString()
        // The receiver must listen on the same namespace string for the message to arrive.
        session.sendMessage(CAST_NAMESPACE, message).setResultCallback(SendCustomLoadMessageCallback)
    }

    override fun onCleared() {
        // The handshake stops and the player frees its resources when the view model goes away.
        handshakeJob?.cancel()
        player.release()
    }

    companion object {
        const val CAST_NAMESPACE = "urn:x-cast:com.calletix.floatnative"
    }
}
