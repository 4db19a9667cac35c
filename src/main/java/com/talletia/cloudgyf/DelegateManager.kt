package com.talletia.cloudgyf

import android.graphics.Color
import com.talletia.cloudgyf.delegate.IGyfDelegate
import com.talletia.cloudgyf.delegate.ITagDelegate
import com.tenor.android.core.model.impl.Result
import com.tenor.android.core.model.impl.Tag

/**
 * Reads the untyped items of the cloud GIF lists: a GIF result through its [IGyfDelegate] view, a
 * category through its [ITagDelegate] view. Tenor's results and tags are read through their own
 * views; an item of another kind is a programming error.
 */
class DelegateManager {
    fun getIGyfDelegate(item: Any?): IGyfDelegate = when (item) {
        is IGyfDelegate -> item
        is Result -> TenorGyf(item)
        else -> throw IllegalArgumentException("Not a GIF item: $item")
    }

    fun getITagDelegate(item: Any?): ITagDelegate = when (item) {
        is ITagDelegate -> item
        is Tag -> TenorTag(item)
        else -> throw IllegalArgumentException("Not a tag item: $item")
    }

    /** A Tenor GIF: the lists preview its "tinygif" file and download its "gif" file. */
    private class TenorGyf(private val result: Result) : IGyfDelegate {
        override fun getId(): String? = result.id

        override fun getAspectRatio(): Float = result.medias!!.getValue("tinygif").dims!!.let { it[0].toFloat() / it[1] }

        override fun previewUrl(): String? = result.medias!!.getValue("tinygif").url

        override fun downloadUrl(): String? = result.medias!!.getValue("gif").url

        override fun getAvgColor(): Int = Color.parseColor(result.placeholderColor)
    }

    /** A Tenor category: its search term is its label. */
    private class TenorTag(private val tag: Tag) : ITagDelegate {
        override fun label(): String? = tag.searchTerm

        override fun preview(): String? = tag.image
    }
}
