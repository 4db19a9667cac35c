// Stand-in for the minified class p_2 of the messaging library as callers reach it here: a small
// holder that carries one object ([e]) for a listener or a lookup result, with a kind telling the
// holder's use where one class serves several.
package com.google.firebase.messaging

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import app.gallery.GifGalleryFragment
import com.galdafen.droid.picker.provider.media.MediaFile
import header.HeaderVisitor
import visitors.AnnotationVisitor

class p_2(@JvmField val kind: Int, @JvmField val e: Any?) : AnnotationVisitor, FragmentResultListener {

    /** A holder of kind 0 for [e]. */
    constructor(e: Any?) : this(0, e)

    /** As a visitor (kind 5, Kotlin reflection's metadata reader), hands each kotlin.Metadata argument to the header reader in [e]. */
    override fun visit(name: String, value: Any?) {
        (e as HeaderVisitor).readMetadataArgument(name, value)
    }

    /**
     * As a picker result listener (kind 2, a [GifGalleryFragment] in [e]): the first picked file's
     * uri is kept by the fragment and its frames are loaded as when its dialog is dismissed.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val files = BundleCompat.getParcelableArrayList(result, "extra_selected_media_file_list", MediaFile::class.java)
        val file = files?.firstOrNull() ?: return
        val fragment = e as GifGalleryFragment
        fragment.mediaUri = file.uri
        fragment.onDialogDismissed()
    }
}
