/*
 * Builds and fills the INSERT OR REPLACE statement for any of thirteen project-settings tables,
 * with the kind number choosing the table. The number 0 to 11 picks the table, and any other value
 * falls to the sticker table. createQuery gives the SQL text, and bind fills its ? placeholders
 * from the matching entity type, so each bind branch's indices must follow its statement's column
 * order. Each DAO creates one adapter with its own kind.
 */
package app.data.dao

import adapter.CrashReporter
import app.editor.adjustment.AdjustmentData
import background.BackgroundData
import app.borders.BorderData
import canvas.CanvasData
import com.google.android.gms.internal.measurement.D1_2
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import converters.DateConverter
import converters.IntArrayConverter
import converters.RectFConverter
import converters.SourceListConverter
import app.crop.CropData
import persistence.DatabaseCore as BaseDatabase
import app.gifmaker.speed.DirectionData
import filter.FilterData
import app.fps.FpsData
import app.media3.MediaType2
import app.sticker.TrimmerIconSticker
import app.playback.PlaybackDirection
import project.Draft
import edit.rotateflip.RotateFlipData
import editor.source.SourceContainer
import sqlite.SqlStatement
import app.db.schema.StickerData
import stickers.ImageSticker
import stickers.TextSticker
import trim.GridState
import util.GlUtils
import java.util.TimeZone

/**
 * kind is fixed at construction and used by both createQuery and bind, so a mismatched entity type
 * fails at the cast in bind.
 */
class EntityInsertAdapter(val kind: Int) : CrashReporter() {

    /**
     * The database argument is ignored; only kind is kept.
     */
    constructor(database: BaseDatabase, kind: Int) : this(kind)

    /**
     * INSERT OR REPLACE makes SQLite delete any existing row that conflicts on a unique key before
     * inserting, so saving a project's settings again overwrites them instead of failing.
     */
    override fun createQuery(): String {
        return when (kind) {
            0  -> "INSERT OR REPLACE INTO `adjustment` (`brightness`,`contrast`,`saturation`,`sharpness`,`temperature`,`project_id`) VALUES (?,?,?,?,?,?)"
            1  -> "INSERT OR REPLACE INTO `background` (`blur`,`colors`,`imageUri`,`imageResId`,`project_id`) VALUES (?,?,?,?,?)"
            2  -> "INSERT OR REPLACE INTO `border` (`border`,`corner`,`zoom`,`borderColor`,`project_id`) VALUES (?,?,?,?,?)"
            3  -> "INSERT OR REPLACE INTO `_canvas_data_table_` (`ratio`,`ratioId`,`project_id`) VALUES (?,?,?)"
            4  -> "INSERT OR REPLACE INTO `_crop_data_table_` (`normalizedRect`,`ratio`,`project_id`) VALUES (?,?,?)"
            5  -> "INSERT OR REPLACE INTO `direction` (`direction`,`project_id`) VALUES (?,?)"
            6  -> "INSERT OR REPLACE INTO `filter` (`filterData`,`opacity`,`project_id`) VALUES (?,?,?)"
            7  -> "INSERT OR REPLACE INTO `fps_data` (`fps`,`project_id`) VALUES (?,?)"
            8  -> "INSERT OR REPLACE INTO `trim` (`startInputPosition`,`startImagePositionInInput`,`startImagePositionInTotalImages`,`endInputPosition`,`endImagePositionInInput`,`endImagePositionInTotalImages`,`project_id`) VALUES (?,?,?,?,?,?,?)"
            // project_info is the only table whose project_id comes first. In bind kind 9,
            // placeholder 1 is therefore the project id rather than the last one.
            9  -> "INSERT OR REPLACE INTO `project_info` (`project_id`,`inputType`,`projectFolder`,`projectInputFramesFolder`,`originalFps`,`frameWidth`,`frameHeight`,`createdAt`,`modifiedAt`) VALUES (?,?,?,?,?,?,?,?,?)"
            10 -> "INSERT OR REPLACE INTO `_rotate_flip_data_table_` (`isFlippedHorizontally`,`isFlippedVertically`,`rotation`,`project_id`) VALUES (?,?,?,?)"
            11 -> "INSERT OR REPLACE INTO `source_container` (`sourceList`,`imageDataSelectionStrategy`,`project_id`) VALUES (?,?,?)"
            else -> "INSERT OR REPLACE INTO `sticker` (`stickerList`,`canvasLayerSticker`,`project_id`) VALUES (?,?,?)"
        }
    }

    /**
     * Placeholders are 1-based. Each nullable value binds NULL explicitly so that no stale value
     * from an earlier bind is left in that slot.
     */
    override fun bind(statement: SqlStatement, entity: Any?) {
        when (kind) {

            // Float fields are widened to double because the statement only offers bindDouble. For
            // example, 0.1f is stored as 0.10000000149011612.
            0 -> {
                val adj = entity as AdjustmentData
                statement.bindDouble(1, adj.brightness.toDouble())
                statement.bindDouble(2, adj.contrast.toDouble())
                statement.bindDouble(3, adj.saturation.toDouble())
                statement.bindDouble(4, adj.sharpness.toDouble())
                statement.bindDouble(5, adj.temperature.toDouble())
                if (adj.projectId == null) statement.bindNull(6)
                else statement.bindLong(6, adj.projectId!!)
            }

            1 -> {
                val bg = entity as BackgroundData
                statement.bindDouble(1, bg.blur.toDouble())

                // colors goes through the same Gson instance that BackgroundDao.readBackground
                // uses to decode it, so the two must stay in step.
                val colorsJson = IntArrayConverter.gson.toJson(bg.colors)
                if (colorsJson == null) statement.bindNull(2)
                else statement.bindText(2, colorsJson)

                // The Uri is stored as its string form, and readBackground parses it back with
                // Uri.parse.
                val localUriString = bg.imageUri?.toString()
                if (localUriString == null) statement.bindNull(3)
                else statement.bindText(3, localUriString)

                // The resource id is widened to Long; readBackground narrows it back with toInt.
                if (bg.imageResId == null) statement.bindNull(4)
                else statement.bindLong(4, bg.imageResId!!.toLong())

                if (bg.projectId == null) statement.bindNull(5)
                else statement.bindLong(5, bg.projectId!!)
            }

            2 -> {
                val b = entity as BorderData
                statement.bindDouble(1, b.border.toDouble())
                statement.bindDouble(2, b.corner.toDouble())
                statement.bindDouble(3, b.zoom.toDouble())
                statement.bindLong(4, b.borderColor.toLong())
                if (b.projectId == null) statement.bindNull(5)
                else statement.bindLong(5, b.projectId!!)
            }

            3 -> {
                val c = entity as CanvasData
                statement.bindDouble(1, c.ratio.toDouble())
                // ratioId is an integer column while ratio is a real one.
                statement.bindLong(2, c.ratioId.toLong())
                if (c.projectId == null) statement.bindNull(3)
                else statement.bindLong(3, c.projectId!!)
            }

            4 -> {
                val cr = entity as CropData
                // normalizedRect is stored as JSON text produced by RectFConverter's Gson.
                val normalizedRectJson = RectFConverter.gson.toJson(cr.normalizedRect)
                if (normalizedRectJson == null) statement.bindNull(1)
                else statement.bindText(1, normalizedRectJson)
                statement.bindDouble(2, cr.ratio.toDouble())
                if (cr.projectId == null) statement.bindNull(3)
                else statement.bindLong(3, cr.projectId!!)
            }

            5 -> {
                // Any direction outside FORWARD, BACKWARD and LOOP throws
                // IllegalArgumentException, so the row is not written.
                val d = entity as DirectionData
                // Stored as the enum constant's name.
                statement.bindText(1, when (d.direction) {
                    PlaybackDirection.FORWARD  -> "FORWARD"
                    PlaybackDirection.BACKWARD -> "BACKWARD"
                    PlaybackDirection.LOOP     -> "LOOP"
                    else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + d.direction)
                })
                if (d.projectId == null) statement.bindNull(2)
                else statement.bindLong(2, d.projectId!!)
            }

            6 -> {
                val f = entity as FilterData
                // A null filterData becomes SQL NULL; opacity is always written.
                if (f.filterData == null) statement.bindNull(1)
                else statement.bindText(1, f.filterData!!)
                statement.bindDouble(2, f.opacity.toDouble())
                if (f.projectId == null) statement.bindNull(3)
                else statement.bindLong(3, f.projectId!!)
            }

            7 -> {
                val fp = entity as FpsData
                // fps is widened from Float to double before binding.
                statement.bindDouble(1, fp.fps.toDouble())
                if (fp.projectId == null) statement.bindNull(2)
                else statement.bindLong(2, fp.projectId!!)
            }

            8 -> {
                val g = entity as GridState
                // The six trim positions are bound in the same order as the trim column list,
                // start fields first and then end fields.
                statement.bindLong(1, g.startInputPosition.toLong())
                statement.bindLong(2, g.startImagePositionInInput.toLong())
                statement.bindLong(3, g.startImagePositionInTotalImages.toLong())
                statement.bindLong(4, g.endInputPosition.toLong())
                statement.bindLong(5, g.endImagePositionInInput.toLong())
                statement.bindLong(6, g.endImagePositionInTotalImages.toLong())
                if (g.projectId == null) statement.bindNull(7)
                else statement.bindLong(7, g.projectId!!)
            }

            9 -> {
                val d = entity as Draft
                // inputType must be one of the nine listed MediaType2 values, or the bind throws
                // before any later placeholders are filled.
                if (d.projectId == null) statement.bindNull(1)
                else statement.bindLong(1, d.projectId!!)
                // Stored as the enum constant's name.
                statement.bindText(2, when (d.inputType) {
                    MediaType2.UNDEFINED       -> "UNDEFINED"
                    MediaType2.PHOTO           -> "PHOTO"
                    MediaType2.VIDEO           -> "VIDEO"
                    MediaType2.GIF             -> "GIF"
                    MediaType2.LOOP_GIF        -> "LOOP_GIF"
                    MediaType2.MOMENTS         -> "MOMENTS"
                    MediaType2.COMPRESS_GIF    -> "COMPRESS_GIF"
                    MediaType2.CAMERA_VIDEO    -> "CAMERA_VIDEO"
                    MediaType2.AI_GIF_GENERATOR -> "AI_GIF_GENERATOR"
                    else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + d.inputType)
                })
                if (d.projectFolder == null) statement.bindNull(3)
                else statement.bindText(3, d.projectFolder!!)
                if (d.projectInputFramesFolder == null) statement.bindNull(4)
                else statement.bindText(4, d.projectInputFramesFolder!!)
                // originalFps is real, and frame width and height are integers.
                statement.bindDouble(5, d.originalFps.toDouble())
                statement.bindLong(6, d.frameWidth.toLong())
                statement.bindLong(7, d.frameHeight.toLong())
                // Dates are formatted in the default time zone; a null date is stored as NULL.
                val fmt = DateConverter.format
                val created = d.createdAt
                // fmt is the single DateConverter.format instance, so its time zone is shared
                // state. It is set right before each format call so both dates here use the
                // default zone, whatever was set before.
                fmt.timeZone = TimeZone.getDefault()
                val createdAtStr = if (created == null) null else fmt.format(created)
                if (createdAtStr == null) statement.bindNull(8) else statement.bindText(8, createdAtStr)
                val modified = d.modifiedAt
                fmt.timeZone = TimeZone.getDefault()
                val modifiedAtStr = if (modified == null) null else fmt.format(modified)
                if (modifiedAtStr == null) statement.bindNull(9) else statement.bindText(9, modifiedAtStr)
            }

            10 -> {
                val r = entity as RotateFlipData
                // Booleans are stored as 1 and 0 integers.
                statement.bindLong(1, if (r.flippedHorizontally) 1L else 0L)
                statement.bindLong(2, if (r.flippedVertically)  1L else 0L)
                statement.bindDouble(3, r.rotation.toDouble())
                if (r.projectId == null) statement.bindNull(4)
                else statement.bindLong(4, r.projectId!!)
            }

            11 -> {
                val s = entity as SourceContainer
                // sourceList is stored as JSON text from SourceListConverter's Gson.
                val sourceListJson = SourceListConverter.gson.toJson(s.sourceList)
                if (sourceListJson == null) statement.bindNull(1)
                else statement.bindText(1, sourceListJson)
                // The imageDataSelectionStrategy column receives s.currentIndex as an integer.
                statement.bindLong(2, s.currentIndex.toLong())
                if (s.projectId == null) statement.bindNull(3)
                else statement.bindLong(3, s.projectId!!)
            }

            else -> {
                // Serialize stickerList to a JSON array string
                val sticker = entity as StickerData

                val stickerList = sticker.stickerList
                // A null list is stored as the empty JSON array text [] rather than NULL.
                val stickerListJson = if (stickerList == null) {
                    "[]"
                } else {
                    val jsonArray = JsonArray()
                    for (localSticker in stickerList) {
                        // Each sticker is mapped to a JsonObject by its runtime type, and any
                        // other type maps to null.
                        val jsonSticker: JsonObject? = when (localSticker) {
                            is TextSticker -> {
                                val drawable = localSticker.textDrawable
                                val json = JsonObject()
                                // Each child of the text drawable gets its own JsonObject, passed
                                // to D1_2.y with the child. The array is attached under extraTexts
                                // only when there is at least one child, so a drawable with no
                                // children has no extraTexts key.
                                val childrenJson = if (drawable.children.isEmpty()) null else {
                                    JsonArray().apply {
                                        drawable.children.forEach { child ->
                                            add(JsonObject().also { childJson ->
                                                D1_2.y(child, childJson)
                                            })
                                        }
                                    }
                                }
                                D1_2.y(drawable, json)
                                if (childrenJson != null) json.add("extraTexts", childrenJson)
                                json
                            }
                            is ImageSticker -> JsonObject().apply { addProperty("path", localSticker.path) }
                            is TrimmerIconSticker -> JsonObject().apply {
                                // Trimmer icon stickers carry a fixed pixelate true marker.
                                // styleIndex, colorIndex and scaleFactor are saved under the keys
                                // shapeId, effectId and intensity.
                                add("pixelate", JsonPrimitive(true))
                                addProperty("shapeId", localSticker.styleIndex)
                                addProperty("effectId", localSticker.colorIndex)
                                addProperty("intensity", localSticker.scaleFactor)
                            }
                            else -> null
                        }
                        // Stickers of unlisted types are dropped from the stored list rather than
                        // failing. Three text stickers and one unknown sticker store an array of
                        // three.
                        if (jsonSticker == null) continue
                        // GlUtils.putFields receives the typed object together with the sticker
                        // before it is appended, for every sticker kept.
                        GlUtils.putFields(jsonSticker, localSticker)
                        jsonArray.add(jsonSticker)
                    }
                    jsonArray.toString()
                }

                if (stickerListJson == null) statement.bindNull(1)
                else statement.bindText(1, stickerListJson)

                // The canvas layer sticker is not null-checked here, unlike stickerList.
                val canvasLayerSticker = sticker.canvasLayerSticker
                val zoomLeftNorm = canvasLayerSticker.zoomLeft
                val zoomRightNorm = canvasLayerSticker.zoomRight
                val zoomTopNorm = canvasLayerSticker.zoomTop
                val canvasLayerStickerJson = JsonObject().apply {
                    // The canvas_layer marker is always true. Each zoom value is added only when
                    // it is non-null, so an absent key means null rather than zero.
                    add("canvas_layer", JsonPrimitive(true))
                    zoomLeftNorm?.let { addProperty("zoomLeftNorm", it) }
                    zoomRightNorm?.let { addProperty("zoomRightNorm", it) }
                    zoomTopNorm?.let { addProperty("zoomTopNorm", it) }
                    GlUtils.putFields(this, canvasLayerSticker)
                }.toString()

                if (canvasLayerStickerJson == null) statement.bindNull(2)
                else statement.bindText(2, canvasLayerStickerJson)

                // project_id is the third placeholder, the last column in the sticker statement.
                if (sticker.projectId == null) statement.bindNull(3)
                else statement.bindLong(3, sticker.projectId!!)
            }
        }
    }

}
