package app.fps

import android.os.Parcelable

import h5.EditData
import h5.EditKind

import kotlinx.parcelize.Parcelize

/**
 * Parcelable data class that holds an FPS value
 */
@Parcelize
data class FpsData(@JvmField val fps: Float) : EditData(EditKind.FPS), Parcelable
