package com.galdafen.droid.picker.ui.data.theme

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import theme.ThemeBuilder

import parcel.creators.MultiTypeParcelCreator

/**
 * Color theme of the media picker UI components.
 *
 * @property primaryColor The primary accent color used for interactive elements
 * @property onPrimaryColor The color for content displayed on primary-colored surfaces
 * @property surfaceColor The background color for UI surfaces
 * @property onSurfaceColor The color for content displayed on surface-colored backgrounds
 */
@Keep
data class MediaTheme(
    val primaryColor: Int,
    val onPrimaryColor: Int,
    val surfaceColor: Int,
    val onSurfaceColor: Int,
) : Parcelable {

    /** Writes the theme colors to the parcel */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in declaration order; the creator must read them back in exactly this
        // order, since a parcel carries no field names.
        parcel.writeInt(primaryColor)
        parcel.writeInt(onPrimaryColor)
        parcel.writeInt(surfaceColor)
        parcel.writeInt(onSurfaceColor)
    }

    /** Returns 0 */
    override fun describeContents(): Int = 0

    /** Creates a new theme builder preset with this theme's values */
    fun buildUpon() = ThemeBuilder().apply {
        // The qualified this is needed because inside apply the bare names resolve to the
        // builder's own properties.
        primaryColor = this@MediaTheme.primaryColor
        onPrimaryColor = this@MediaTheme.onPrimaryColor
        surfaceColor = this@MediaTheme.surfaceColor
        onSurfaceColor = this@MediaTheme.onSurfaceColor
    }

    companion object {
        /** Default theme instance lazily initialized */
        val DEFAULT: MediaTheme by lazy {
            // Built only on first access, so a default theme costs nothing until something asks
            // for it.
            ThemeBuilder().build()
        }

        /** Opacity values for various states */
        const val OPACITY_FULL = 1f
        /**
         * All opacity values are fractions in the range 0 to 1; multiply by 255 for an alpha byte,
         * e.g. 0.54 gives about 138.
         */
        const val OPACITY_HIGH = .87f
        const val OPACITY_MEDIUM = .54f
        const val OPACITY_LOW = .32f
        /**
         * The disabled levels sit between the low and medium values, and the disabled-low value is
         * the faintest of all.
         */
        const val OPACITY_DISABLED = 0.38f
        const val OPACITY_DISABLED_LOW = 0.12f

        /** Parcelable creator; the shared creator's argument selects the type it creates */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<MediaTheme> = MultiTypeParcelCreator(6) as Parcelable.Creator<MediaTheme>
    }
}
