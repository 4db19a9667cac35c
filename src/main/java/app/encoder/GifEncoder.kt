package app.encoder

import java.io.IOException
import java.io.OutputStream

/**
 * Writes an animated GIF frame by frame to [out]. The caller opens the stream, writes the
 * "GIF89a" header and sets [started]; each [addFrame] then writes one frame (the first one with the
 * screen descriptor, its colour table and the loop extension), and [finish] writes the trailer.
 * Each frame's colours are reduced to at most 256 by median cut and stored LZW-compressed.
 */
class GifEncoder {
    /** Delay after each frame, in hundredths of a second. */
    var delay = 0

    /** How often the animation repeats: 0 forever, a negative value plays it once. */
    var repeat = -1

    /** Whether the header is written and frames may be added. */
    var started = false

    /**
     * Whether colours are dithered: each pixel's difference from its palette colour is spread
     * over the pixels not yet written (Floyd-Steinberg), instead of each pixel taking its box's
     * colour.
     */
    var dither = false

    /** Whether [finish] closes [out]. */
    var closeStream = false

    /** Whether the next frame is the first one. */
    var firstFrame = true

    /** Whether the screen size is taken from a frame yet. */
    var sizeSet = false

    lateinit var out: OutputStream

    private var width = 0
    private var height = 0

    /**
     * Adds a frame of [width] x [height] ARGB [pixels]. Returns false when the encoder is not
     * started or the stream fails.
     */
    fun addFrame(width: Int, height: Int, pixels: IntArray): Boolean {
        if (!started || width <= 0 || height <= 0 || pixels.size < width * height) return false
        if (!sizeSet) {
            this.width = width
            this.height = height
            sizeSet = true
        }
        return try {
            val palette = MedianCutPalette(pixels, width * height)
            val indices = if (dither) ditheredIndices(pixels, width, height, palette) else ByteArray(width * height) { palette.indexOf(pixels[it]).toByte() }
            if (firstFrame) {
                writeScreenDescriptor()
                writeColorTable(palette.colors)
                if (repeat >= 0) writeLoopExtension()
            }
            writeGraphicControl()
            writeImageDescriptor(width, height, localTable = !firstFrame)
            if (!firstFrame) writeColorTable(palette.colors)
            writeLzw(indices)
            firstFrame = false
            true
        } catch (e: IOException) {
            false
        }
    }

    /** The palette index of each pixel, with each pixel's error spread to its right and lower neighbours. */
    private fun ditheredIndices(pixels: IntArray, width: Int, height: Int, palette: MedianCutPalette): ByteArray {
        val indices = ByteArray(width * height)
        // The errors carried to the current and the next row, three channels a pixel, one pixel
        // of margin at each end.
        var row = FloatArray((width + 2) * 3)
        var next = FloatArray((width + 2) * 3)
        for (y in 0 until height) {
            for (x in 0 until width) {
                val pixel = pixels[y * width + x]
                val at = (x + 1) * 3
                val wanted = IntArray(3) { channel ->
                    (((pixel shr (16 - channel * 8)) and 0xff) + row[at + channel]).toInt().coerceIn(0, 255)
                }
                val index = palette.nearest(wanted[0], wanted[1], wanted[2])
                indices[y * width + x] = index.toByte()
                val color = palette.colors[index]
                for (channel in 0..2) {
                    val error = (wanted[channel] - ((color shr (16 - channel * 8)) and 0xff)).toFloat()
                    row[at + 3 + channel] += error * 7 / 16
                    next[at - 3 + channel] += error * 3 / 16
                    next[at + channel] += error * 5 / 16
                    next[at + 3 + channel] += error / 16
                }
            }
            row = next.also { next = row }
            next.fill(0.0f)
        }
        return indices
    }

    /** Writes the trailer, flushes and, when [closeStream] is set, closes the stream. */
    fun finish(): Boolean {
        if (!started) return false
        started = false
        var ok = true
        try {
            out.write(0x3b)
            out.flush()
        } catch (e: IOException) {
            ok = false
        } finally {
            if (closeStream) {
                try {
                    out.close()
                } catch (e: IOException) {
                    ok = false
                }
            }
        }
        firstFrame = true
        sizeSet = false
        closeStream = false
        return ok
    }

    private fun writeShort(value: Int) {
        out.write(value and 0xff)
        out.write((value shr 8) and 0xff)
    }

    private fun writeScreenDescriptor() {
        writeShort(width)
        writeShort(height)
        // Global colour table of 256 entries, 8 bits of colour resolution.
        out.write(0x80 or 0x70 or 0x07)
        out.write(0) // background colour index
        out.write(0) // pixel aspect ratio
    }

    private fun writeColorTable(colors: IntArray) {
        for (i in 0 until 256) {
            val color = if (i < colors.size) colors[i] else 0
            out.write((color shr 16) and 0xff)
            out.write((color shr 8) and 0xff)
            out.write(color and 0xff)
        }
    }

    private fun writeLoopExtension() {
        out.write(0x21)
        out.write(0xff)
        out.write(11)
        "NETSCAPE2.0".forEach { out.write(it.code) }
        out.write(3)
        out.write(1)
        writeShort(repeat)
        out.write(0)
    }

    private fun writeGraphicControl() {
        out.write(0x21)
        out.write(0xf9)
        out.write(4)
        out.write(0) // no disposal given, no transparency
        writeShort(delay)
        out.write(0) // transparent colour index (unused)
        out.write(0)
    }

    private fun writeImageDescriptor(width: Int, height: Int, localTable: Boolean) {
        out.write(0x2c)
        writeShort(0)
        writeShort(0)
        writeShort(width)
        writeShort(height)
        out.write(if (localTable) 0x80 or 0x07 else 0)
    }

    /** Writes [indices] as GIF LZW data with 8-bit codes, in sub-blocks of up to 255 bytes. */
    private fun writeLzw(indices: ByteArray) {
        val minCodeSize = 8
        val clearCode = 1 shl minCodeSize
        val endCode = clearCode + 1
        out.write(minCodeSize)
        val block = ByteArray(255)
        var blockSize = 0
        var bitBuffer = 0
        var bitCount = 0
        var codeSize = minCodeSize + 1
        fun emit(code: Int) {
            bitBuffer = bitBuffer or (code shl bitCount)
            bitCount += codeSize
            while (bitCount >= 8) {
                block[blockSize++] = (bitBuffer and 0xff).toByte()
                bitBuffer = bitBuffer ushr 8
                bitCount -= 8
                if (blockSize == 255) {
                    out.write(255)
                    out.write(block, 0, 255)
                    blockSize = 0
                }
            }
        }

        val table = HashMap<Int, Int>()
        var nextCode = endCode + 1
        emit(clearCode)
        var prefix = indices[0].toInt() and 0xff
        for (i in 1 until indices.size) {
            val k = indices[i].toInt() and 0xff
            val key = (prefix shl 8) or k
            val code = table[key]
            if (code != null) {
                prefix = code
                continue
            }
            emit(prefix)
            if (nextCode < 4096) {
                table[key] = nextCode++
                if (nextCode == (1 shl codeSize) && codeSize < 12) codeSize++
            } else {
                emit(clearCode)
                table.clear()
                nextCode = endCode + 1
                codeSize = minCodeSize + 1
            }
            prefix = k
        }
        emit(prefix)
        emit(endCode)
        if (bitCount > 0) {
            block[blockSize++] = (bitBuffer and 0xff).toByte()
            if (blockSize == 255) {
                out.write(255)
                out.write(block, 0, 255)
                blockSize = 0
            }
        }
        if (blockSize > 0) {
            out.write(blockSize)
            out.write(block, 0, blockSize)
        }
        out.write(0)
    }

    /**
     * A palette of at most 256 colours for a frame: the frame's colours, cut to 5 bits a channel,
     * are split into boxes at the median of their longest channel until there are 256 boxes or
     * none can be split; each box becomes its colours' weighted mean.
     */
    private class MedianCutPalette(pixels: IntArray, count: Int) {
        val colors: IntArray
        private val lookup = IntArray(32768)

        init {
            val histogram = IntArray(32768)
            for (i in 0 until count) histogram[key(pixels[i])]++
            val present = (0 until 32768).filter { histogram[it] > 0 }.toIntArray()
            val boxes = ArrayList<IntArray>()
            boxes.add(present)
            while (boxes.size < 256) {
                var best = -1
                var bestRange = 0
                for ((index, box) in boxes.withIndex()) {
                    if (box.size < 2) continue
                    val range = longestRange(box).second
                    if (range > bestRange) {
                        bestRange = range
                        best = index
                    }
                }
                if (best < 0) break
                val box = boxes[best]
                val channel = longestRange(box).first
                val sorted = box.sortedBy { channelOf(it, channel) }
                val total = sorted.sumOf { histogram[it].toLong() }
                var running = 0L
                var cut = 1
                for (i in sorted.indices) {
                    running += histogram[sorted[i]]
                    if (running * 2 >= total) {
                        cut = (i + 1).coerceIn(1, sorted.size - 1)
                        break
                    }
                }
                boxes[best] = sorted.subList(0, cut).toIntArray()
                boxes.add(sorted.subList(cut, sorted.size).toIntArray())
            }
            colors = IntArray(boxes.size)
            for ((index, box) in boxes.withIndex()) {
                var r = 0L
                var g = 0L
                var b = 0L
                var n = 0L
                for (c in box) {
                    val w = histogram[c].toLong()
                    r += channelOf(c, 0) * w
                    g += channelOf(c, 1) * w
                    b += channelOf(c, 2) * w
                    n += w
                    lookup[c] = index
                }
                if (n > 0) {
                    colors[index] = (expand(r / n) shl 16) or (expand(g / n) shl 8) or expand(b / n)
                }
            }
        }

        fun indexOf(argb: Int): Int = lookup[key(argb)]

        private val nearestCache = IntArray(32768) { -1 }

        /** The index of the palette colour closest to ([r], [g], [b]), by squared distance. */
        fun nearest(r: Int, g: Int, b: Int): Int {
            val key = ((r shr 3) shl 10) or ((g shr 3) shl 5) or (b shr 3)
            if (nearestCache[key] < 0) {
                var best = 0
                var bestDistance = Int.MAX_VALUE
                for ((index, color) in colors.withIndex()) {
                    val dr = ((color shr 16) and 0xff) - r
                    val dg = ((color shr 8) and 0xff) - g
                    val db = (color and 0xff) - b
                    val distance = dr * dr + dg * dg + db * db
                    if (distance < bestDistance) {
                        bestDistance = distance
                        best = index
                    }
                }
                nearestCache[key] = best
            }
            return nearestCache[key]
        }

        private fun longestRange(box: IntArray): Pair<Int, Int> {
            var bestChannel = 0
            var bestRange = -1
            for (channel in 0..2) {
                var min = 31
                var max = 0
                for (c in box) {
                    val v = channelOf(c, channel)
                    if (v < min) min = v
                    if (v > max) max = v
                }
                if (max - min > bestRange) {
                    bestRange = max - min
                    bestChannel = channel
                }
            }
            return bestChannel to bestRange
        }

        companion object {
            fun key(argb: Int): Int =
                (((argb shr 19) and 0x1f) shl 10) or (((argb shr 11) and 0x1f) shl 5) or ((argb shr 3) and 0x1f)

            fun channelOf(key: Int, channel: Int): Int = (key shr (10 - channel * 5)) and 0x1f

            fun expand(value: Long): Int = ((value.toInt() shl 3) or (value.toInt() shr 2)) and 0xff
        }
    }
}
