/*
 * Moshi adapter that stores a Uri as its string form and parses it back with toUri; null stays
 * null.
 */
package com.galdafen.droid.common.moshi.adapter

import android.net.Uri
import androidx.core.net.toUri
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class UriJsonAdapter {

    @FromJson
    fun fromJson(value: String?): Uri? = value?.toUri()

    @ToJson
    fun toJson(value: Uri?): String? = value?.toString()
}
