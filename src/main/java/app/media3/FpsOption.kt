package app.media3

import kotlin.math.roundToLong

/**
 * The frame rates offered for a GIF, in frames per second, with the defaults and bounds that
 * depend on what the project was made from: video keeps its motion at higher rates, while photos
 * and GIFs play slower by default.
 */
enum class FpsOption(val value: Float) {
    FPS_1(1f),
    FPS_2(2f),
    FPS_5(5f),
    FPS_8(8f),
    FPS_10(10f),
    FPS_12(12f),
    FPS_15(15f),
    FPS_20(20f),
    FPS_25(25f),
    FPS_30(30f);

    companion object {
        /** The rate of a new project before its input is known. */
        const val DEFAULT_FPS = 10f

        private fun isVideo(inputType: MediaType2?) =
            inputType == MediaType2.VIDEO || inputType == MediaType2.CAMERA_VIDEO

        /** The rate a project starts at. */
        fun getDefault(inputType: MediaType2?): Float = if (isVideo(inputType)) FPS_15.value else DEFAULT_FPS

        /** The lowest rate offered. */
        fun getMin(inputType: MediaType2?): Float = if (isVideo(inputType)) FPS_5.value else FPS_1.value

        /** The highest rate offered. */
        fun getMax(inputType: MediaType2?): Float = FPS_30.value

        /** The time one frame stays on screen at this rate, in milliseconds: 10 fps gives 100. */
        fun Float.fpsToMsec(): Long = (1000f / this).roundToLong()
    }
}
