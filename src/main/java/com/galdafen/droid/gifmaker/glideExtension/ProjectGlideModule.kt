package com.galdafen.droid.gifmaker.glideExtension

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.model.UnitModelLoader
import app.lorrelin.GlideGifFrameData as GifFrameData
import app.glide.GifFileModel as GifModel
import parcel.creators3.ByteBufferLoaderFactory
import decoder.BitmapDecoderFactory
import com.bumptech.glide.module.AppGlideModule
import java.nio.ByteBuffer

class ProjectGlideModule : AppGlideModule(){
    /**
     * Registers a ByteBuffer loader for GifModel and a decoder from GifFrameData to Bitmap.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val loaderFactory = ByteBufferLoaderFactory(22)
        // registers the GIF model loader ahead of Glide's own; Glide clears its cached loaders
        // under its registry's lock
        registry.prepend(GifModel::class.java, ByteBuffer::class.java, loaderFactory)
        // GifFrameData models reach the decoder as they are
        registry.append(GifFrameData::class.java, GifFrameData::class.java, UnitModelLoader.Factory.getInstance())
        registry.append(GifFrameData::class.java, Bitmap::class.java, BitmapDecoderFactory(10))
    }
}
