// Stand-in for the video platform's REST API and the app's companion API, which cannot be had here:
// the in-memory state loaded from seed.json, what each route does to it, and the JSON forms of the
// platform's models (plain maps and lists that Moshi writes).
package stubs

import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/** A failed request: the HTTP status and a message for the JSON error body. */
class HttpError(val code: Int, message: String) : Exception(message)

private fun notFound(what: String, id: String?): Nothing = throw HttpError(404, "No $what with id $id")

/** Likes, dislikes and the user's own interaction ("like", "dislike" or null) of a post or comment. */
open class Rated(var likes: Int, var dislikes: Int, var mine: String?) {
    /** The same interaction again clears it, the other one switches. */
    fun toggle(kind: String) {
        if (mine == "like") likes-- else if (mine == "dislike") dislikes--
        mine = if (mine == kind) null else kind
        if (mine == "like") likes++ else if (mine == "dislike") dislikes++
    }
}

class User(val id: String, val username: String, val image: String)
class Channel(val id: String, val creator: String, val title: String, val urlname: String, val about: String, val icon: String, val order: Int)
class LiveStream(val id: String, val title: String, val description: String, val channel: String?, val thumb: String?)
class Creator(
    val id: String, val owner: User, val title: String, val urlname: String, val description: String, val category: String,
    val subscribers: String, val icon: String, val cover: String?, val channels: List<Channel>, val live: LiveStream?,
)
class Video(val id: String, val post: String, val title: String, val duration: Int, val qualities: List<Int>)
class Post(
    val id: String, val creator: Creator, val channel: Channel, val title: String, val text: String, val date: OffsetDateTime,
    val tags: List<String>, val thumb: String, val videos: List<Video>, likes: Int, dislikes: Int, mine: String?,
) : Rated(likes, dislikes, mine)
class Comment(val id: String, val post: String, val user: User, val text: String, val date: OffsetDateTime, val replyTo: String?, likes: Int, dislikes: Int, mine: String?) :
    Rated(likes, dislikes, mine)
class History(val post: String, var video: String, var at: OffsetDateTime)
class Playlist(val id: String, val name: String, val watchLater: Boolean, val videoIds: MutableList<String>)

private typealias Obj = Map<String, Any?>

@Suppress("UNCHECKED_CAST")
private fun Obj.objs(key: String) = (this[key] as? List<Obj>).orEmpty()
@Suppress("UNCHECKED_CAST")
private fun Obj.obj(key: String) = this[key] as Obj?
private fun Obj.str(key: String) = this[key] as String
private fun Obj.opt(key: String) = this[key] as String?
private fun Obj.int(key: String) = (this[key] as? Number)?.toInt() ?: 0
private fun Obj.strs(key: String) = (this[key] as? List<*>).orEmpty().map { it as String }
private fun Obj.date(key: String) = OffsetDateTime.parse(str(key))
fun iso(date: OffsetDateTime): String = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(date)
private fun now() = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS)

/** A string field of a request body; 400 when it is missing or not a string. */
fun Obj.field(key: String) = this[key] as? String ?: throw HttpError(400, "Body needs the string field $key")

/** All that the server knows, built from the seed. Not thread safe: the server calls it under one lock. [base] prefixes image paths. */
class StubState(seed: Obj, private val base: () -> String) {
    private val self = seed.obj("user")!!
    private val profile = seed.obj("profile")!!
    private val users = LinkedHashMap<String, User>()
    val creators = LinkedHashMap<String, Creator>()
    val posts = LinkedHashMap<String, Post>()
    val videos = HashMap<String, Video>()
    private val comments = mutableListOf<Comment>()
    private val progress = HashMap<String, Int>()
    private val history = mutableListOf<History>()
    private val playlists = mutableListOf<Playlist>()
    private var nextId = 1

    init {
        fun user(m: Obj) = User(m.str("id"), m.str("username"), m.opt("image") ?: "/img/${m.str("username")}.png").also { users[it.id] = it }
        user(self)
        seed.objs("users").forEach(::user)
        for (c in seed.objs("creators")) {
            val id = c.str("id")
            val channels = c.objs("channels").mapIndexed { i, ch ->
                Channel(ch.str("id"), id, ch.str("title"), ch.str("urlname"), ch.str("about"), ch.opt("icon") ?: "/img/${ch.str("id")}.png", i)
            }
            val live = c.obj("liveStream")?.let { LiveStream(it.str("id"), it.str("title"), it.str("description"), it.opt("channel"), it.opt("thumb")) }
            creators[id] = Creator(
                id, user(c.obj("owner")!!), c.str("title"), c.str("urlname"), c.str("description"), c.str("category"),
                c.str("subscribers"), c.str("icon"), c.opt("cover"), channels, live,
            )
        }
        for (p in seed.objs("posts")) {
            val id = p.str("id")
            val creator = creators.values.first { c -> c.channels.any { it.id == p.str("channel") } }
            val vids = p.objs("videos").map { v ->
                val q = (v["q"] as? List<*>)?.map { (it as Number).toInt() } ?: listOf(360, 720, 1080)
                Video(v.str("id"), id, v.opt("title") ?: p.str("title"), v.int("duration"), q).also { videos[it.id] = it }
            }
            posts[id] = Post(
                id, creator, creator.channels.first { it.id == p.str("channel") }, p.str("title"), p.str("text"), p.date("date"),
                p.strs("tags"), p.opt("thumb") ?: "/img/$id.png", vids, p.int("likes"), p.int("dislikes"), p.opt("mine"),
            )
        }
        seed.objs("comments").forEach { c ->
            comments += Comment(c.str("id"), c.str("post"), users.getValue(c.str("user")), c.str("text"), c.date("date"), c.opt("replyTo"), c.int("likes"), c.int("dislikes"), c.opt("mine"))
        }
        seed.obj("progress").orEmpty().forEach { (k, v) -> progress[k] = (v as Number).toInt() }
        seed.objs("history").forEach { h -> history += History(videos.getValue(h.str("video")).post, h.str("video"), h.date("at")) }
        seed.objs("playlists").forEach { p -> playlists += Playlist(p.str("id"), p.str("name"), p["watchLater"] == true, p.strs("videoIds").toMutableList()) }
    }

    fun post(id: String?) = posts[id] ?: notFound("post", id)
    fun video(id: String?) = videos[id] ?: notFound("video", id)
    fun creator(id: String?) = creators[id] ?: notFound("creator", id)
    fun liveStream(id: String?) = creators.values.mapNotNull { it.live }.find { it.id == id } ?: notFound("live stream", id)
    private fun comment(id: String?) = comments.find { it.id == id } ?: notFound("comment", id)

    /** Posts newest first, optionally of one creator. */
    private fun newest(creator: String? = null) = posts.values.filter { creator == null || it.creator.id == creator }.sortedByDescending { it.date }

    /** Saved progress of a video as a percentage of its length. */
    private fun percent(v: Video?) = if (v == null || v.duration <= 0) 0 else ((progress[v.id] ?: 0) * 100 / v.duration).coerceIn(0, 100)

    // ---- content ----

    fun creatorPosts(id: String, channel: String?, limit: Int, after: Int, search: String?) = newest(creator(id).id)
        .filter { (channel.isNullOrEmpty() || it.channel.id == channel) && (search.isNullOrBlank() || it.title.contains(search, true) || it.text.contains(search, true)) }
        .drop(after).take(limit).map(::blogPost)

    /** A merged page over several creators, each continuing after its [after] entry (creatorId to blogPostId and moreFetchable). */
    fun multiCreatorPosts(ids: List<String>, limit: Int, after: Map<String, Pair<String?, Boolean>>): Obj {
        val rest = ids.distinct().filter { it in creators }.associateWith { id ->
            val all = newest(id)
            val from = after[id]
            if (from == null) all else if (!from.second) emptyList() else all.drop(all.indexOfFirst { it.id == from.first } + 1)
        }
        val page = rest.values.flatten().sortedByDescending { it.date }.take(limit)
        val last = rest.map { (id, list) ->
            val taken = list.filter { it in page }
            mapOf("creatorId" to id, "blogPostId" to (taken.lastOrNull()?.id ?: after[id]?.first), "moreFetchable" to (list.size > taken.size))
        }
        return mapOf("blogPosts" to page.map(::blogPost), "lastElements" to last)
    }

    fun interact(p: Post, kind: String) = p.toggle(kind).let { listOfNotNull(p.mine) }

    fun progressOf(ids: List<String>) = ids.map { mapOf("id" to it, "progress" to percent(posts[it]?.videos?.firstOrNull())) }

    /** Saves seconds of a video and puts its post on top of the history. */
    fun saveProgress(videoId: String, seconds: Int) {
        val v = video(videoId)
        progress[v.id] = seconds.coerceIn(0, v.duration)
        val h = history.find { it.post == v.post } ?: History(v.post, v.id, now()).also { history += it }
        h.video = v.id
        h.at = now()
    }

    fun history(offset: Int) = history.sortedByDescending { it.at }.drop(offset).take(20).map {
        mapOf("contentId" to it.video, "progress" to percent(videos[it.video]), "updatedAt" to iso(it.at), "blogPost" to blogPost(post(it.post)))
    }

    // ---- comments ----

    fun comments(postId: String, limit: Int): List<Obj> {
        post(postId)
        return comments.filter { it.post == postId && it.replyTo == null }.sortedByDescending { it.date }.take(limit).map { c ->
            val replies = comments.filter { it.replyTo == c.id }.sortedBy { it.date }
            commentJson(c) + mapOf("totalReplies" to replies.size, "replies" to replies.map(::commentJson))
        }
    }

    /** A new comment by the user; a reply to a reply joins its top-level comment's thread. */
    fun addComment(postId: String, text: String, replyTo: String?): Obj {
        post(postId)
        if (text.isBlank()) throw HttpError(400, "Comment text is blank")
        val parent = replyTo?.let { comment(it).let { c -> c.replyTo ?: c.id } }
        val c = Comment("cm-new-${nextId++}", postId, users.getValue(self.str("id")), text, now(), parent, 0, 0, null).also { comments += it }
        // CommentV3PostResponse: editDate is a non-null string there; replying is null on a top-level comment.
        return commentJson(c) + mapOf("editDate" to iso(c.date))
    }

    /** Answers "liked", "disliked" or "removed". */
    fun interactComment(id: String, postId: String, kind: String): String {
        val c = comment(id).takeIf { it.post == postId } ?: notFound("comment on post $postId", id)
        c.toggle(kind)
        return if (c.mine == null) "removed" else "${kind}d"
    }

    // ---- companion ----

    fun playlists(withVideos: Boolean) = playlists.map { playlistJson(it, withVideos) }

    /** The posts of a playlist in its order, as BlogPostModelV3. */
    fun playlistPosts(id: String) = (playlists.find { it.id == id } ?: notFound("playlist", id)).videoIds.map { blogPost(post(it)) }

    fun createPlaylist(name: String): Obj {
        if (name.isBlank()) throw HttpError(400, "Playlist name is blank")
        return playlistJson(Playlist("pl-new-${nextId++}", name.trim(), false, mutableListOf()).also { playlists += it }, true)
    }

    /** Adds or removes a post; a null [id] is the Watch Later playlist (made if missing). */
    fun changePlaylist(id: String?, postId: String, add: Boolean): Obj {
        val p = if (id != null) playlists.find { it.id == id } ?: notFound("playlist", id)
        else playlists.find { it.watchLater } ?: Playlist("pl-watch-later", "Watch Later", true, mutableListOf()).also { playlists += it }
        if (add) post(postId).let { if (it.id !in p.videoIds) p.videoIds += it.id } else p.videoIds.remove(postId)
        return playlistJson(p, true)
    }

    /** Posts whose title or text hold every word of [q], newest first. */
    fun search(q: String): List<Obj> {
        val words = q.split(Regex("\\s+")).filter { it.isNotEmpty() }
        return if (words.isEmpty()) emptyList()
        else newest().filter { p -> words.all { p.title.contains(it, true) || p.text.contains(it, true) } }.map(::blogPost)
    }

    fun profile() = profile + ("picture" to profile.opt("picture")?.let(::url))

    // ---- JSON forms of the models ----

    private fun url(path: String) = base() + path.removePrefix("/")

    // Every image comes out as 160 by 90 with no child images, whatever file the path names. The
    // platform's API gives each image its own width and height and a list of smaller versions.
    private fun img(path: String?) = path?.let { mapOf("width" to 160, "height" to 90, "path" to url(it), "childImages" to emptyList<Any>()) }

    private fun userJson(u: User) = mapOf("id" to u.id, "username" to u.username, "profileImage" to img(u.image))

    fun self() = userJson(users.getValue(self.str("id"))) + mapOf("email" to self["email"], "displayName" to self["displayName"])

    private fun playlistJson(p: Playlist, withVideos: Boolean) =
        mapOf("id" to p.id, "name" to p.name, "videoIds" to if (withVideos) p.videoIds.toList() else emptyList(), "isWatchLater" to p.watchLater)

    private fun channelJson(c: Channel) = mapOf(
        "id" to c.id, "creator" to c.creator, "title" to c.title, "urlname" to c.urlname, "about" to c.about, "cover" to img(creators[c.creator]?.cover),
        "card" to img(c.icon), "icon" to img(c.icon), "order" to c.order, "socialLinks" to emptyMap<String, String>(),
    )

    private fun liveJson(c: Creator) = c.live?.let {
        mapOf(
            "id" to it.id, "title" to it.title, "description" to it.description, "thumbnail" to img(it.thumb ?: c.cover), "owner" to c.id,
            "streamPath" to "/live/${it.id}/playlist.m3u8", "channel" to it.channel,
            "offline" to mapOf("title" to "${c.title} is offline", "description" to "Back soon.", "thumbnail" to img(c.cover)),
        )
    }

    /** CreatorModelV2 ([form] "v2": owner and category as strings), CreatorModelV3 ("v3") or BlogPostModelV3Creator ("post"). */
    private fun creatorJson(c: Creator, form: String): Obj = mapOf(
        "id" to c.id, "title" to c.title, "urlname" to c.urlname, "description" to c.description, "about" to c.description,
        "cover" to img(c.cover), "icon" to img(c.icon), "card" to img(c.icon), "liveStream" to liveJson(c), "subscriptionPlans" to emptyList<Any>(),
        "discoverable" to true, "subscriberCountDisplay" to c.subscribers, "incomeDisplay" to false, "defaultChannel" to c.channels.first().id,
    ) + if (form == "v2") mapOf("owner" to c.owner.id, "category" to c.category) else mapOf(
        "owner" to mapOf("id" to c.owner.id, "username" to c.owner.username), "category" to mapOf("id" to c.category.lowercase(), "title" to c.category),
        "socialLinks" to emptyMap<String, String>(), "channels" to if (form == "v3") c.channels.map(::channelJson) else c.channels.map { it.id },
    )

    fun creatorV3(c: Creator) = creatorJson(c, "v3")

    // Every post is reported with no audio, pictures or gallery, as accessible and not released
    // silently, whatever the seed holds. Only the video fields come from the post itself. The
    // platform's API fills these fields for each post.
    private fun postJson(p: Post): Obj = mapOf(
        "id" to p.id, "guid" to p.id, "title" to p.title, "text" to p.text, "type" to "blogPost", "channel" to channelJson(p.channel),
        "tags" to p.tags, "attachmentOrder" to p.videos.map { it.id }, "releaseDate" to iso(p.date),
        "metadata" to mapOf(
            "hasVideo" to p.videos.isNotEmpty(), "videoDuration" to p.videos.sumOf { it.duration }, "videoCount" to p.videos.size, "hasAudio" to false,
            "audioDuration" to 0, "audioCount" to 0, "hasPicture" to false, "pictureCount" to 0, "isFeatured" to false, "hasGallery" to false, "galleryCount" to 0,
        ),
        "likes" to p.likes, "dislikes" to p.dislikes, "score" to p.likes - p.dislikes, "comments" to comments.count { it.post == p.id },
        "wasReleasedSilently" to false, "isAccessible" to true, "thumbnail" to img(p.thumb),
        "audioAttachments" to emptyList<Any>(), "pictureAttachments" to emptyList<Any>(), "galleryAttachments" to emptyList<Any>(),
    )

    /** BlogPostModelV3: attachments as ids. */
    fun blogPost(p: Post) = postJson(p) + mapOf("creator" to creatorJson(p.creator, "post"), "videoAttachments" to p.videos.map { it.id })

    /** ContentPostV3Response: attachments as objects, and the user's interaction. */
    fun contentPost(p: Post) = postJson(p) + mapOf(
        "creator" to creatorJson(p.creator, "v2"), "userInteraction" to listOfNotNull(p.mine),
        "videoAttachments" to p.videos.map { mapOf("id" to it.id, "guid" to it.id, "title" to it.title) },
    )

    // The levels are derived from the height alone at 16:9. A seed quality of 1080 gives width
    // 1080 * 16 / 9 = 1920, name "1080", label "1080p" and its index as the order. The timeline
    // sprite is just the post's thumbnail, and there are never text tracks. The platform's API
    // reports each video's own levels.
    fun contentVideo(v: Video): Obj {
        val p = post(v.post)
        return mapOf(
            "id" to v.id, "guid" to v.id, "title" to v.title, "type" to "video", "description" to p.text, "releaseDate" to iso(p.date),
            "duration" to v.duration, "creator" to p.creator.id, "likes" to p.likes, "dislikes" to p.dislikes, "score" to p.likes - p.dislikes,
            "isProcessing" to false, "primaryBlogPost" to p.id, "thumbnail" to img(p.thumb), "isAccessible" to true, "blogPosts" to listOf(p.id),
            "timelineSprite" to img(p.thumb), "userInteraction" to listOfNotNull(p.mine), "progress" to (progress[v.id] ?: 0), "textTracks" to emptyList<Any>(),
            "levels" to v.qualities.mapIndexed { i, q -> mapOf("name" to "$q", "width" to q * 16 / 9, "height" to q, "label" to "${q}p", "order" to i) },
        )
    }

    private fun commentJson(c: Comment) = mapOf(
        "id" to c.id, "blogPost" to c.post, "user" to userJson(c.user), "text" to c.text, "replying" to c.replyTo, "postDate" to iso(c.date),
        "editDate" to null, "editCount" to 0, "isEdited" to false, "pinDate" to null, "likes" to c.likes, "dislikes" to c.dislikes,
        "score" to c.likes - c.dislikes, "interactionCounts" to mapOf("like" to c.likes, "dislike" to c.dislikes), "userInteraction" to listOfNotNull(c.mine),
    )
}
