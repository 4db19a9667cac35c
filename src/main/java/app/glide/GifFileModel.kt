package app.glide

import app.ui2.BitmapDiskCache

/** A Glide model for one cached GIF file: the file of [frameId] in [frameCache]. */
data class GifFileModel(val frameCache: BitmapDiskCache, val frameId: Int)
