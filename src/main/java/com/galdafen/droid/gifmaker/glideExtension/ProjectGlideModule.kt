package com.galdafen.droid.gifmaker.glideExtension

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import app.lorrelin.GifFrameData
import app.glide.GifModel
import parcel.creators3.ByteBufferLoaderFactory
import decoder.BitmapDecoderFactory
import za.b_2
import java.nio.ByteBuffer

class ProjectGlideModule : b_2(){
    /**
     * Registers a ByteBuffer loader for GifModel and a decoder from GifFrameData to Bitmap.
     */
    override fun H(context: Context, glide: Glide, registry: Registry) {
        val loaderFactory = ByteBufferLoaderFactory(22)
        // registers the GIF model loader and clears the cached loaders
        val modelLoaders = registry.a
        // Editing the loader table and dropping the cached loaders under one lock keeps concurrent
        // lookups from seeing a cache built before the new entry.
        synchronized(modelLoaders) {
            modelLoaders.a.e(GifModel::class.java, ByteBuffer::class.java, loaderFactory)
            modelLoaders.b.a.clear()
        }
        registry.i(GifFrameData::class.java, Bitmap::class.java, BitmapDecoderFactory(10))
    }
}
