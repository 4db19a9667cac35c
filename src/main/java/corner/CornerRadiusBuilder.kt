/*
 * Each property starts from the matching value of the source, or of CornerRadius.EMPTY when none
 * is given. build reads all seven current values, so one builder can make several CornerRadius
 * values.
 */
package corner

import com.galdafen.droid.common.widget.utils.corner.data.CornerRadius

/**
 * Mutable copy of a CornerRadius; build makes a new CornerRadius from the values set.
 */
class CornerRadiusBuilder(from: CornerRadius = CornerRadius.EMPTY) {
    var applyToOutline: Boolean = from.applyToOutline
    var percent: Float = from.percent
    var radius: Float = from.radius
    var topLeft: Float = from.topLeft
    var topRight: Float = from.topRight
    var bottomLeft: Float = from.bottomLeft
    var bottomRight: Float = from.bottomRight

    fun build(): CornerRadius = CornerRadius(
        applyToOutline = applyToOutline,
        percent = percent,
        radius = radius,
        topLeft = topLeft,
        topRight = topRight,
        bottomLeft = bottomLeft,
        bottomRight = bottomRight,
    )
}
