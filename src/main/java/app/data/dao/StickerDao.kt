/*
 * Reads and writes sticker rows, wired like the other table DAOs. Writes run DaoDelegateF in a
 * writable transaction, with mode 1 from onQueryFinished and 0 from insertRow, and reads go
 * through SqlRowMapper read-only with code 12. Most of the work happens in fromCursor. It parses a
 * JSON sticker list and a JSON canvas effect from text columns into live sticker and effect
 * objects, then wraps them in StickerData.
 */
package app.data.dao

import columns.ProductDetailsUtils
import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase_Impl
import com.google.gson.JsonObject
import com.google.android.gms.internal.measurement.D1_2
import app.db.schema.StickerData
import app.query2.SqlQuery
import ids.IdGenerator
import cache.QueryCache
import stickers.CanvasEffect
import stickers.ImageSticker as PathSticker
import stickers.TextSticker
import stickers.Sticker
import app.sticker.TrimmerIconSticker
import textdrawable.OutlinedTextDrawable
import appcontext.AppContextHolder
import util.GlUtils
import sqlite.RowStatement

class StickerDao(private val roomDatabase: AppDatabase_Impl) :
    BaseTableDao<StickerData>(
        "sticker",
        roomDatabase
    ) {

    @JvmField val insertAdapter = EntityInsertAdapter(12)

    @JvmField val deleteAdapter = ProjectIdDeleteStatement(12)

    override fun onQueryFinished(entity: StickerData) {
        AppContextHolder.runInTransaction<Any?>(
            db = roomDatabase,
            isReadOnly = false,
            inTransaction = true,
            block = DaoDelegateF(this, entity, 1)
        )
    }

    override fun executeQuery(query: SqlQuery): StickerData {
        val handler = QueryCache.get(query)
        val preparedStatement = handler.prepare()
        val query = preparedStatement.sql
        return AppContextHolder.runInTransaction(
            db = roomDatabase,
            isReadOnly = true,
            inTransaction = false,
            block = SqlRowMapper(
                this,
                query,
                preparedStatement,
                12
            )
        )
    }

    override fun insertRow(entity: StickerData): Long {

        return AppContextHolder.runInTransaction(
            db = roomDatabase,
            isReadOnly = false,
            inTransaction = true,
            block = DaoDelegateF(this, entity, 0)
        )
    }

    companion object {
        fun fromCursor(c: RowStatement): StickerData {
            val idxStickers = ProductDetailsUtils.getColumnIndex(c, "stickerList")
            val idxCanvas = ProductDetailsUtils.getColumnIndex(c, "canvasLayerSticker")
            val idxProject = ProductDetailsUtils.getColumnIndex(c, "project_id")

            // A missing column fails below (a StickerData needs both values), but a present column
            // holding NULL gives an empty list.
            val stickerList = if (idxStickers == -1) null else {
                val s = if (c.isNull(idxStickers)) null else c.getText(idxStickers)
                s?.let {
                    val array = IdGenerator.parseJson(it)
                    val list = mutableListOf<Sticker>()
                    // Only JSON objects in the array are decoded; other elements, such as numbers
                    // or strings, are skipped.
                    for (element in array.asJsonArray) {
                        if (element !is JsonObject) continue
                        val obj = element
                        // The first matching key decides the type, checked in the order path,
                        // text, pixelate. An object with both path and text therefore becomes a
                        // path sticker, and objects with none of these keys are dropped.
                        val decoded: Sticker? = when {
                            obj.has("path") -> PathSticker(obj.get("path").asString)
                            obj.has("text") -> TextSticker(
                                OutlinedTextDrawable().apply {
                                    D1_2.x(this, obj, false)
                                    refresh()
                                }
                            )

                            obj.has("pixelate") -> TrimmerIconSticker().apply {
                                // Each setting applies only if its key exists. A shapeId also
                                // reloads the icon, and both ids invalidate the views after
                                // assignment.
                                obj.get("shapeId")?.let {
                                    styleIndex = it.asInt
                                    loadIcon()
                                    invalidateViews()
                                }
                                obj.get("effectId")?.let {
                                    colorIndex = it.asInt
                                    invalidateViews()
                                }
                                obj.get("intensity")?.let { scaleFactor = it.asFloat }
                            }

                            else -> null
                        }
                        if (decoded != null) {
                            // Shared properties are applied from the same object after the
                            // type-specific setup, for every decoded sticker.
                            GlUtils.applyJson(obj, decoded)
                            list.add(decoded)
                        }
                    }
                    list
                } ?: emptyList()
            }

            // A missing canvas column leaves null here, which the non-null assertion when building
            // StickerData rejects.
            val canvasEffect = if (idxCanvas == -1) null else {
                // A null column value is not accepted here
                val s = (if (c.isNull(idxCanvas)) null else c.getText(idxCanvas))!!
                val effect = CanvasEffect()

                // An empty string yields a default effect and update is not called. Otherwise the
                // three zoom values are read (an absent key gives null), update runs, and then the
                // generic JSON properties are applied.
                if (s != "") {
                    val obj = IdGenerator.parseJson(s).asJsonObject
                    effect.zoomLeftNorm = obj.get("zoomLeftNorm")?.asFloat
                    effect.zoomRightNorm = obj.get("zoomRightNorm")?.asFloat
                    effect.zoomTopNorm = obj.get("zoomTopNorm")?.asFloat
                    effect.update()
                    GlUtils.applyJson(obj, effect)
                }
                effect
            }

            val stickerData = StickerData(stickerList!!, canvasEffect!!)
            if (idxProject != -1) {
                // As in the other DAOs, an absent project_id column leaves projectId unchanged and
                // SQL NULL sets it to null.
                stickerData.projectId = if (c.isNull(idxProject)) null else c.getLong(idxProject)
            }
            return stickerData
        }
    }
}
