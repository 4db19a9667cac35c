package app.editor.adjustment

import com.galdafen.droid.gifmaker.R

/**
 * The image adjustments of the adjustment screen, in list order, each with its range: the slider
 * runs from [minValue] through [defaultValue] (no change, at the centre) to [maxValue]. Brightness,
 * sharpness and temperature are offsets around 0; contrast and saturation are factors around 1.
 */
enum class AdjustmentType(val minValue: Float, val defaultValue: Float, val maxValue: Float, val imageId: Int) {
    Brightness(-0.5f, 0f, 0.5f, R.drawable.ic_adjust_brightness),
    Contrast(0.5f, 1f, 1.5f, R.drawable.ic_adjust_contrast),
    Saturation(0f, 1f, 2f, R.drawable.ic_adjust_saturation),
    Sharpness(-1f, 0f, 1f, R.drawable.ic_adjust_sharpness),
    Temperature(-1f, 0f, 1f, R.drawable.ic_adjust_temperature),
}
