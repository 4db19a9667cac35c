/*
 * Acts as a Function1 over MediaRequestBuilder that leaves the builder untouched; its single
 * instance is published through @JvmField as a static field.
 */
package com.galdafen.droid.picker.provider.vendor.local.request.file

import app.picker.parcel.MediaRequestBuilder

class EmptyRequestBuilderActionOther: Function1<MediaRequestBuilder, Unit> {
    override fun invoke(builder: MediaRequestBuilder) = Unit
    companion object {
        @JvmField
        val instance = EmptyRequestBuilderActionOther()
    }
}
