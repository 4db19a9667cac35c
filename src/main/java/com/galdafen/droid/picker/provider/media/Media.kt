/*
 * Base type for picker items that gives each one an id and an accent color, and treats two items
 * as equal only when both of those fields match.
 */
package com.galdafen.droid.picker.provider.media

import android.os.Parcelable

import androidx.annotation.Keep

import java.util.UUID

@Keep
abstract class Media (
    @Transient open val id: UUID,
    @Transient open val accentColor: Int
): Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Media) return false

        if (id != other.id) return false
        if (accentColor != other.accentColor) return false

        return true
    }

    /**
     * Mixes the same two fields that equals compares, so items that are equal always produce the
     * same hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + accentColor
        return result
    }
}
