// Part of the local replacement server (LocalServer): the AI GIF generator's server and the
// moderation service, as the app calls them.
// Under ai-gif/: keyword_info and surprise_texts, the generator screen's data, read from the data
// files ai_gif/<name>.json on the class path (src/main/resources/ai_gif/); generation: "generate"
// takes {"prompt": …} and answers a uid, "result/<uid>" answers the status and the URL of the result,
// an archive of frames (frame_0.png, frame_1.png, …) under "frames/<uid>". The generator itself (a
// model) is not rebuilt: each frame shows one word of the prompt, in order.
// Under openai/v1/: "moderations" takes {"input": …} and flags it when it holds a word of
// FLAGGED_WORDS, in OpenAI's answer shape.
package localserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.awt.Color
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO
import localserver.LocalServer.Answer
import localserver.LocalServer.Companion.json
import localserver.LocalServer.Companion.words

object AiGifRoutes : Routes {
    /** The words that the moderation flags. */
    private val FLAGGED_WORDS = setOf("blood", "gore", "gun", "guns", "kill", "killing", "weapon", "weapons")

    /** The prompts of the generations asked for, by uid. */
    private val prompts = ConcurrentHashMap<String, String>()

    override fun addTo(server: LocalServer) {
        server.route("ai-gif/") { request ->
            val data = AiGifRoutes::class.java.getResourceAsStream("/ai_gif/${request.path}.json")
            if (data == null) notFound(request.path)
            else Answer(200, "application/json", data.use { it.readBytes() })
        }
        server.route("ai-gif/generate") { request ->
            val uid = UUID.randomUUID().toString()
            prompts[uid] = field(request.body, "prompt")
            json(mapOf("uid" to uid))
        }
        server.route("ai-gif/result/") { request ->
            if (!prompts.containsKey(request.path)) notFound(request.path)
            else json(mapOf("status" to "done", "eta" to 0, "result" to request.baseUrl + "ai-gif/frames/" + request.path))
        }
        server.route("ai-gif/frames/") { request ->
            prompts[request.path]?.let { Answer(200, "application/zip", frames(it)) } ?: notFound(request.path)
        }
        server.route("openai/v1/moderations") { request ->
            val flagged = words(field(request.body, "input")).any { it in FLAGGED_WORDS }
            json(mapOf("results" to listOf(mapOf("flagged" to flagged))))
        }
    }

    private fun notFound(path: String) = Answer(404, "text/plain", "Nothing at $path".toByteArray())

    /** The text [name] of the JSON object [body]; empty when it has none. */
    private fun field(body: String, name: String): String =
        Gson().fromJson(body, JsonObject::class.java)?.get(name)?.asString.orEmpty()

    /** A zip archive of one PNG frame per word of [prompt], each showing its word. */
    private fun frames(prompt: String): ByteArray {
        val archive = ByteArrayOutputStream()
        ZipOutputStream(archive).use { zip ->
            prompt.split(Regex("\\s+")).filter { it.isNotEmpty() }.forEachIndexed { index, word ->
                val image = BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB)
                val graphics = image.createGraphics()
                graphics.color = Color.getHSBColor(index * 0.15f, 0.5f, 0.4f)
                graphics.fillRect(0, 0, image.width, image.height)
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
                graphics.font = Font(Font.SANS_SERIF, Font.BOLD, 36)
                graphics.color = Color.WHITE
                graphics.drawString(word, (image.width - graphics.fontMetrics.stringWidth(word)) / 2, image.height / 2)
                graphics.dispose()
                zip.putNextEntry(ZipEntry("frame_$index.png"))
                ImageIO.write(image, "png", zip)
                zip.closeEntry()
            }
        }
        return archive.toByteArray()
    }
}
