// Replacement for the remote servers the app calls (not reachable from this build): one small HTTP
// server on the JDK's own com.sun.net.httpserver, listening on this machine, that computes every
// answer from local files: those of one folder, served under /files/<name>, from which it answers
// Tenor's GIF API under /tenor/v1/ (TenorRoutes), and the data files of the AI GIF generator's calls
// under /ai-gif/ and /openai/v1/ (AiGifRoutes). The app reaches it through one setting
// (ServerAddress). More services come as route files in this folder: an object implementing Routes,
// listed in ROUTES.
// Start: mvn -q exec:java -Dexec.mainClass=localserver.LocalServer -Dexec.args="<folder> <port>"
package localserver

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The paths of one service: [addTo] registers them on the server with [LocalServer.route]. */
fun interface Routes {
    fun addTo(server: LocalServer)
}

class LocalServer(val folder: File, port: Int) {
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    /** The port it listens on: the one asked for, or the free one the system gave for 0. */
    val port: Int
        get() = http.address.port

    /** One request: the [path] below the route's own, the [query] parameters, the [baseUrl] the client used and the [body] sent. */
    class Request(val path: String, val query: Map<String, String>, val baseUrl: String, val body: String) {
        /** The URL by which the client fetches [file] of the folder. */
        fun fileUrl(file: File): String = baseUrl + "files/" + URLEncoder.encode(file.name, "UTF-8").replace("+", "%20")
    }

    /** An answer: status [code], content [type] and [body]. */
    class Answer(val code: Int, val type: String, val body: ByteArray)

    init {
        route("files/") { request ->
            val file = files().firstOrNull { it.name == request.path }
            if (file == null) Answer(404, "text/plain", "No file ${request.path}".toByteArray())
            else Answer(200, URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream", file.readBytes())
        }
        ROUTES.forEach { it.addTo(this) }
    }

    /** Answers the requests whose path starts with /[path] with [answer]. */
    fun route(path: String, answer: (Request) -> Answer) {
        http.createContext("/$path") { exchange ->
            val reply = try {
                answer(request(exchange, path))
            } catch (e: Exception) {
                Answer(500, "text/plain", e.toString().toByteArray())
            }
            try {
                exchange.responseHeaders.add("Content-Type", reply.type)
                exchange.sendResponseHeaders(reply.code, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
                exchange.responseBody.write(reply.body)
            } finally {
                exchange.close()
            }
        }
    }

    private fun request(exchange: HttpExchange, path: String): Request {
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val host = exchange.requestHeaders.getFirst("Host") ?: "${http.address.hostString}:$port"
        val body = exchange.requestBody.bufferedReader().use { it.readText() }
        return Request(exchange.requestURI.path.removePrefix("/$path"), query, "http://$host/", body)
    }

    /** The folder's files with the given [extension] (all files with none), by name. */
    fun files(extension: String? = null): List<File> =
        folder.listFiles().orEmpty().filter { it.isFile && (extension == null || it.extension.equals(extension, true)) }
            .sortedBy { it.name }

    fun start(): LocalServer {
        http.executor = executor
        http.start()
        return this
    }

    fun stop() {
        http.stop(0)
        executor.shutdownNow()
    }

    companion object {
        /** The services answered besides the folder's files. */
        val ROUTES: List<Routes> = listOf(TenorRoutes, AiGifRoutes)

        private val gson = Gson()

        /** A 200 answer holding [value] as JSON. */
        fun json(value: Any): Answer = Answer(200, "application/json", gson.toJson(value).toByteArray())

        /** The lower-case words of [text]: its runs of letters and digits. */
        fun words(text: String): List<String> =
            text.lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }

        /** Serves the folder args[0] on the port args[1] of this machine until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            require(args.size == 2 && File(args[0]).isDirectory) { "Usage: LocalServer <folder of files> <port>" }
            val server = LocalServer(File(args[0]), args[1].toInt()).start()
            println("Serving ${server.folder.absolutePath} at http://127.0.0.1:${server.port}/")
        }
    }
}
