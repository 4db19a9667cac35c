/*
 * Does nothing to the MediaRequestBuilder it receives; one reusable instance serves every caller,
 * and @JvmField makes it a plain static field for Java.
 */
package com.galdafen.droid.picker.provider.vendor.local.request.file

import app.picker.parcel.MediaRequestBuilder

class EmptyRequestBuilderActionAlt: Function1<MediaRequestBuilder, Unit> {
    override fun invoke(builder: MediaRequestBuilder) = Unit
    companion object {
        @JvmField
        val instance = EmptyRequestBuilderActionAlt()
    }
}
