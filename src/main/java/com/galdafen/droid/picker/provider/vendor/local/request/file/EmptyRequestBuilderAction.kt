/*
 * Provides a single shared no-op action on a MediaRequestBuilder; @JvmField exposes that instance
 * to Java as a plain static field.
 */
package com.galdafen.droid.picker.provider.vendor.local.request.file

import app.picker.parcel.MediaRequestBuilder

class EmptyRequestBuilderAction: Function1<MediaRequestBuilder, Unit> {
    override fun invoke(builder: MediaRequestBuilder) = Unit
    companion object {
        @JvmField
        val instance = EmptyRequestBuilderAction()
    }
}
