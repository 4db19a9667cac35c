package app.fps

import android.os.Parcelable

import project.EditData
import project.EditKind

import kotlinx.parcelize.Parcelize

/**
 * Parcelable data class that holds an FPS value
 */
@Parcelize
data class FpsData(@JvmField val fps: Float) : EditData(EditKind.FPS), Parcelable
