package app.filter.model

import android.graphics.ColorMatrix

/**
 * A colour filter of the editor's filter list, as its JSON gives it: its [name] and the 4x5
 * colour matrix (20 values, row by row: red, green, blue, alpha) it maps each pixel through at
 * full strength.
 */
class Filter(val name: String?, val matrix: FloatArray) {

    init {
        require(matrix.size == 20) { "A filter's colour matrix has 20 values, not ${matrix.size}." }
    }

    /**
     * The matrix at [intensity] (0 none, 1 full): each value moved from the identity's toward the
     * filter's by that fraction.
     */
    fun colorMatrix(intensity: Float): ColorMatrix {
        val identity = ColorMatrix().array
        return ColorMatrix(FloatArray(20) { identity[it] + (matrix[it] - identity[it]) * intensity })
    }
}
