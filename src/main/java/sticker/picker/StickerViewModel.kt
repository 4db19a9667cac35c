/*
 * A sticker row with an id and its server URL; the local cache path is derived from the id.
 */
package sticker.picker

import common.ClickOwner
import appcontext.AppContextHolder
import app.dispatch.LayoutHelpers
import java.io.File

data class StickerViewModel(
    val id: String,
    val stickerUrl: String
) : ClickOwner {
    /**
     * Builds <external files dir>/AppData/Stickers/ServerStickers/<id>, creating each missing
     * directory. It returns that directory's path, "/" and the id, so id "smile" ends in
     * ServerStickers/smile/smile. The file itself is not created.
     */
    fun getLocalFile(): String {
        val context = AppContextHolder.getContext()
        val stickerId = id

        val externalDir = File(context.getExternalFilesDir(null), "AppData")
        if (!externalDir.exists()) externalDir.mkdirs()

        val appData = File(externalDir, "Stickers")
        if (!appData.exists()) appData.mkdirs()

        val serverStickers = File(appData, "ServerStickers")
        if (!serverStickers.exists()) serverStickers.mkdirs()

        val stickerDir = File(serverStickers, stickerId)
        if (!stickerDir.exists()) stickerDir.mkdirs()

        return LayoutHelpers.concatPlainThree(stickerDir.absolutePath, "/", stickerId)
    }
}
