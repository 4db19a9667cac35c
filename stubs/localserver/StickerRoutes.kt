// Part of the local replacement server (LocalServer): the sticker server's catalogue, as the sticker
// picker's store (sticker.picker.StickerServerStore) asks for it under sticker/, answered in the
// shape of the app's sticker API classes from the still images (PNG, WebP, JPEG) of the server's
// folder: they form one category, "Stickers", whose stickers are the files by name, each served
// under sticker/assets/<category code>/<file name>.
package localserver

import java.net.URLConnection
import localserver.LocalServer.Answer
import localserver.LocalServer.Companion.json

object StickerRoutes : Routes {
    private const val CODE = 1L
    private val IMAGES = setOf("png", "webp", "jpg", "jpeg")

    override fun addTo(server: LocalServer) {
        server.route("sticker/stickers/list/") { request ->
            val images = images(server)
            val category = mapOf(
                "_id" to "stickers", "code" to CODE, "version" to 1, "weight" to 0, "active" to true,
                "isPro" to false, "name" to "Stickers", "thumb" to images.firstOrNull()?.name.orEmpty(),
                "thumbBgColor" to "#00000000", "totalStickers" to images.size, "isAnimated" to false,
                "stickers" to images.map { it.name }
            )
            json(mapOf(
                "assetBaseUrl" to request.baseUrl + "sticker/assets/",
                "items" to if (images.isEmpty()) emptyList() else listOf(category)
            ))
        }
        server.route("sticker/assets/") { request ->
            val image = images(server).firstOrNull { request.path == "$CODE/${it.name}" }
            if (image == null) Answer(404, "text/plain", "No sticker ${request.path}".toByteArray())
            else Answer(200, URLConnection.guessContentTypeFromName(image.name) ?: "image/${image.extension}", image.readBytes())
        }
    }

    private fun images(server: LocalServer) = server.files().filter { it.extension.lowercase() in IMAGES }
}
