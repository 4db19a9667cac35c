// Part of the local replacement server (LocalServer): Tenor's GIF API, as the Tenor SDK stand-in's
// client (stubs/com/tenor/android/core/network/LocalTenorClient.kt) calls it, answered in Tenor's
// JSON shape from the GIF files of the server's folder. A GIF's id is its file name without the
// extension, and the words of that name are its tags: a search lists the GIFs whose names hold all
// the query's words; trending lists them all; tags and trending terms are the names' words.
package localserver

import java.io.File
import javax.imageio.ImageIO
import localserver.LocalServer.Answer
import localserver.LocalServer.Companion.json
import localserver.LocalServer.Companion.words
import localserver.LocalServer.Request

object TenorRoutes : Routes {
    override fun addTo(server: LocalServer) {
        server.route("tenor/v1/trending") { request -> page(server.files("gif"), request) }
        server.route("tenor/v1/search") { request ->
            val query = words(request.query["q"].orEmpty())
            page(server.files("gif").filter { words(it.nameWithoutExtension).containsAll(query) }, request)
        }
        server.route("tenor/v1/tags") { request ->
            val gifs = server.files("gif")
            json(mapOf("tags" to terms(gifs).map { term ->
                val image = gifs.first { term in words(it.nameWithoutExtension) }
                mapOf("name" to term, "searchterm" to term, "image" to request.fileUrl(image))
            }))
        }
        server.route("tenor/v1/trending_terms") { request ->
            json(mapOf("results" to terms(server.files("gif")).take(request.query["limit"]?.toIntOrNull() ?: 50)))
        }
    }

    /** The words of the GIFs' names: those that most GIFs hold first, then alphabetically. */
    private fun terms(gifs: List<File>): List<String> =
        gifs.flatMap { words(it.nameWithoutExtension).distinct() }.groupingBy { it }.eachCount().entries
            .sortedWith(compareBy({ -it.value }, { it.key })).map { it.key }

    /** The page of [gifs] from the position "pos" (0 when none), "limit" long (Tenor's 20 when none). */
    private fun page(gifs: List<File>, request: Request): Answer {
        val from = request.query["pos"]?.toIntOrNull() ?: 0
        val results = gifs.drop(from).take(request.query["limit"]?.toIntOrNull() ?: 20)
        return json(mapOf("results" to results.map { result(it, request) }, "next" to (from + results.size).toString()))
    }

    /** One GIF: the folder holds one size of it, so every format names the same file. */
    private fun result(gif: File, request: Request): Map<String, Any> {
        val image = ImageIO.read(gif)
        var red = 0L
        var green = 0L
        var blue = 0L
        for (y in 0 until image.height) for (x in 0 until image.width) {
            val rgb = image.getRGB(x, y)
            red += rgb shr 16 and 0xff
            green += rgb shr 8 and 0xff
            blue += rgb and 0xff
        }
        val pixels = image.width.toLong() * image.height
        val media = mapOf("url" to request.fileUrl(gif), "dims" to listOf(image.width, image.height), "size" to gif.length())
        return mapOf(
            "id" to gif.nameWithoutExtension,
            "bg_color" to String.format("#%02x%02x%02x", red / pixels, green / pixels, blue / pixels),
            "media_formats" to mapOf("gif" to media, "tinygif" to media)
        )
    }
}
