// Stand-in server for the video platform's REST API and the app's companion API, which cannot be had
// here. Serves the routes of the app's Retrofit interfaces (ContentV3Api, CommentV3Api, UserV3Api,
// DeliveryV3Api, CreatorV3Api, AuthV2Api, CompanionApi) on one port of 127.0.0.1, from state loaded
// from seed.json, plus the media, live playlists and images the answers point at.
package stubs

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Random
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO

/**
 * The stand-in server. Every request counts as one from the signed-in seed user until
 * `api/v2/auth/logout`; after it `api/v3/user/self` answers 403 until [reset].
 */
class StubServer(private val seed: File) {
    private val json = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private var port = 0
    private var state = load()
    private var loggedOut = false

    /** "http://127.0.0.1:<port>/" once started. */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /** Binds 127.0.0.1 on [port] (0 takes a free one) and returns the bound port. */
    fun start(port: Int = 0): Int {
        val srv = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        executor = Executors.newFixedThreadPool(4).also { srv.executor = it }
        srv.createContext("/") { handle(it) }
        srv.start()
        server = srv
        this.port = srv.address.port
        return this.port
    }

    /** Reloads the seed and ends the logged-out state. */
    fun reset() = synchronized(this) {
        state = load()
        loggedOut = false
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
    }

    @Suppress("UNCHECKED_CAST")
    private fun load() = StubState(json.fromJson(seed.readText()) as Map<String, Any?>) { baseUrl }

    private class Reply(val code: Int, val type: String, val body: ByteArray)

    private fun jsonReply(code: Int, value: Any?) = Reply(code, "application/json; charset=utf-8", json.toJson(value).toByteArray())

    /**
     * No cookie or token is read from the request, so every call is answered as the seed user,
     * whereas the real platform API refuses calls made without a signed-in session.
     */
    private fun handle(ex: HttpExchange) {
        val reply = try {
            val path = ex.requestURI.rawPath.replace(Regex("/+"), "/").trim('/')
            route(ex.requestMethod, path, query(ex.requestURI.rawQuery), ex.requestBody.readBytes())
        } catch (e: HttpError) {
            jsonReply(e.code, mapOf("error" to e.code, "message" to e.message))
        } catch (e: Exception) {
            jsonReply(500, mapOf("error" to 500, "message" to e.toString()))
        }
        ex.responseHeaders.set("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.code, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        ex.responseBody.use { it.write(reply.body) }
    }

    private fun query(raw: String?): Map<String, List<String>> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.map {
        val (k, v) = (it.split('=', limit = 2) + "").take(2).map { s -> URLDecoder.decode(s, Charsets.UTF_8) }
        k to v
    }.groupBy({ it.first }, { it.second })

    private fun route(method: String, path: String, q: Map<String, List<String>>, body: ByteArray): Reply {
        if (method == "GET" && path.startsWith("img/")) return image(path.removePrefix("img/"))
        val result = synchronized(this) {
            if (method == "GET" && path.startsWith("media/")) return media(path.split('/'))
            if (method == "GET" && path.startsWith("live/")) return live(path.split('/'))
            api("$method $path", q, body)
        }
        return jsonReply(200, result)
    }

    /** The JSON routes of both APIs; the answer is written as JSON. */
    private fun api(route: String, q: Map<String, List<String>>, body: ByteArray): Any? {
        val s = state
        fun param(name: String) = q[name]?.firstOrNull()
        fun need(name: String) = param(name) ?: throw HttpError(400, "Missing query parameter $name")
        fun int(name: String, default: Int) = param(name)?.let { it.toIntOrNull() ?: throw HttpError(400, "$name is not a number") } ?: default
        val b by lazy { parse(body) }
        return when (route) {
            "GET api/v3/content/post" -> s.contentPost(s.post(need("id")))
            "GET api/v3/content/video" -> s.contentVideo(s.video(need("id")))
            "POST api/v3/content/like" -> s.interact(s.post(b.field("id")), "like")
            "POST api/v3/content/dislike" -> s.interact(s.post(b.field("id")), "dislike")
            "POST api/v3/content/get/progress" -> s.progressOf((b["ids"] as? List<*> ?: throw HttpError(400, "Body needs ids")).map { it.toString() })
            "POST api/v3/content/progress" -> {
                s.saveProgress(b.field("id"), (b["progress"] as? Number ?: throw HttpError(400, "Body needs progress")).toInt())
                "OK"
            }
            "GET api/v3/content/creator" -> s.creatorPosts(need("id"), param("channel"), int("limit", 20), int("fetchAfter", 0), param("search"))
            "GET api/v3/content/creator/list" -> {
                val entries = q.keys.mapNotNull { Regex("""fetchAfter\[(\d+)]\[(\w+)]""").matchEntire(it) }
                    .groupBy({ it.groupValues[1] }, { it.groupValues[2] to param(it.value) }).values.map { it.toMap() }
                val after = entries.filter { it["creatorId"] != null }
                    .associate { it["creatorId"]!! to Pair(it["blogPostId"]?.takeIf(String::isNotEmpty), it["moreFetchable"] != "false") }
                s.multiCreatorPosts(q["ids"].orEmpty(), int("limit", 20), after)
            }
            "GET api/v3/content/history" -> s.history(int("offset", 0))
            "GET api/v3/delivery/info" -> delivery(need("scenario"), need("entityId"))
            "GET api/v3/creator" -> s.creatorV3(s.creator(need("id")))
            "GET api/v3/creator/list" -> s.creators.values.map(s::creatorV3)
            "GET api/v3/comment" -> s.comments(need("blogPost"), int("limit", 20))
            "POST api/v3/comment" -> s.addComment(b.field("blogPost"), b.field("text"), null)
            "POST api/v3/comment/reply" -> s.addComment(b.field("blogPost"), b.field("text"), b.field("replyTo"))
            "POST api/v3/comment/like" -> s.interactComment(b.field("comment"), b.field("blogPost"), "like")
            "POST api/v3/comment/dislike" -> s.interactComment(b.field("comment"), b.field("blogPost"), "dislike")
            "GET api/v3/user/self" -> if (loggedOut) throw HttpError(403, "Not signed in") else s.self()
            "POST api/v2/auth/logout" -> "OK".also { loggedOut = true }
            "GET api/playlists" -> s.playlists(param("includeVideos") == "true")
            "POST api/playlists" -> s.createPlaylist(b.field("name"))
            "POST api/watch-later" -> s.changePlaylist(null, b.field("videoId"), true)
            "GET api/profile" -> s.profile()
            "GET api/search" -> s.search(need("q"))
            else -> {
                Regex("GET api/playlists/([^/]+)/posts").matchEntire(route)?.let { return s.playlistPosts(it.groupValues[1]) }
                val m = Regex("POST api/playlists/([^/]+)/(add|remove)").matchEntire(route) ?: throw HttpError(404, "No route $route")
                s.changePlaylist(m.groupValues[1], b.field("videoId"), m.groupValues[2] == "add")
            }
        }
    }

    private fun parse(body: ByteArray): Map<String, Any?> = try {
        @Suppress("UNCHECKED_CAST")
        json.fromJson(String(body)) as? Map<String, Any?> ?: throw HttpError(400, "Body must be a JSON object")
    } catch (e: JsonEncodingException) {
        throw HttpError(400, "Malformed JSON: ${e.message}")
    } catch (e: JsonDataException) {
        throw HttpError(400, "Malformed JSON: ${e.message}")
    } catch (e: java.io.EOFException) {
        throw HttpError(400, "Empty body")
    }

    /** One group; variant urls are paths, the origin is the base URL without its last slash, so origin + url is the full URL. */
    private fun delivery(scenario: String, id: String): Map<String, Any?> {
        fun variant(name: String, label: String, url: String, mime: String, order: Int) =
            mapOf("name" to name, "label" to label, "url" to url, "mimeType" to mime, "order" to order, "enabled" to true, "hidden" to false)
        val variants = when (scenario) {
            "onDemand", "download" -> state.video(id).qualities.mapIndexed { i, q -> variant("${q}p", "${q}p", "/media/$id/${q}p.mp4", "video/mp4", i) }
            "live" -> listOf(variant("live", "Live", "/live/${state.liveStream(id).id}/playlist.m3u8", "application/x-mpegURL", 0))
            else -> throw HttpError(400, "Unknown scenario $scenario")
        }
        return mapOf("groups" to listOf(mapOf("origins" to listOf(mapOf("url" to baseUrl.removeSuffix("/"))), "variants" to variants)))
    }

    /** GET media/<videoId>/<quality>p.mp4: deterministic bytes, 8 per line of height. */
    private fun media(parts: List<String>): Reply {
        val v = state.videos[parts.getOrNull(1)]
        val q = Regex("(\\d+)p\\.mp4").matchEntire(parts.getOrNull(2) ?: "")?.groupValues?.get(1)?.toInt()
        if (parts.size != 3 || v == null || q !in v.qualities) throw HttpError(404, "No media /${parts.joinToString("/")}")
        // After a fixed header, the body is pseudo-random bytes seeded from the video id and
        // quality. It is the same on each request, but unlike the platform's real video files it
        // cannot be decoded by a player.
        return Reply(200, "video/mp4", bytes("ftypisom", "${v.id}/$q", q!! * 8))
    }

    /** GET live/<streamId>/playlist.m3u8 (three 4 s segments) and live/<streamId>/segN.ts. */
    private fun live(parts: List<String>): Reply {
        val id = state.liveStream(parts.getOrNull(1)).id
        val file = parts.getOrNull(2).takeIf { parts.size == 3 }
        return when {
            file == "playlist.m3u8" -> Reply(200, "application/x-mpegURL", buildString {
                append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n")
                for (i in 0..2) append("#EXTINF:4.0,\nseg$i.ts\n")
            }.toByteArray())
            // The segments are pseudo-random bytes of 188 × 8 in length, not decodable
            // transport-stream video as a real live stream serves.
            file != null && Regex("seg[0-2]\\.ts").matches(file) -> Reply(200, "video/mp2t", bytes("G", "$id/$file", 188 * 8))
            else -> throw HttpError(404, "No live file /${parts.joinToString("/")}")
        }
    }

    private fun bytes(head: String, key: String, size: Int) =
        ByteArray(size).also { Random(key.hashCode().toLong()).nextBytes(it); head.toByteArray().copyInto(it) }

    /** GET img/<name>.png: a 160x90 PNG of one colour taken from the name. */
    private fun image(name: String): Reply {
        if (!Regex("[\\w-]+\\.png").matches(name)) throw HttpError(404, "No image $name")
        val img = BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB)
        // Every image is one flat colour drawn from the name's hash, not a real thumbnail.
        img.createGraphics().apply { color = Color(name.hashCode() and 0xFFFFFF); fillRect(0, 0, 160, 90); dispose() }
        return Reply(200, "image/png", ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray())
    }
}
