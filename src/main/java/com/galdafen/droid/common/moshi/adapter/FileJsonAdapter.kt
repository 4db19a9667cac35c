/*
 * Moshi adapter that stores a File as its path string, with null passing through as null both
 * ways.
 */
package com.galdafen.droid.common.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import util.toFile
import java.io.File

class FileJsonAdapter {

    @FromJson
    fun fromJson(value: String?): File? = value?.toFile()

    @ToJson
    fun toJson(value: File?): String? = value?.path
}
