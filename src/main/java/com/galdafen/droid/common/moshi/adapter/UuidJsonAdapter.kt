/*
 * Moshi adapter for UUID strings; null stays null, and malformed input makes UUID.fromString throw
 * IllegalArgumentException.
 */
package com.galdafen.droid.common.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.UUID

class UuidJsonAdapter {

    @FromJson
    fun fromJson(value: String?): UUID? = value?.let { UUID.fromString(it) }

    @ToJson
    fun toJson(value: UUID?): String? = value?.toString()
}
