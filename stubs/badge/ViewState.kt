// Stand-in for Material's badge saved state under a minified name (badge.ViewState). The served
// com.google.android.material.badge.BadgeState.State keeps these fields private, so this class holds
// them itself; the app's multi-type creator (kind 12) fills them.
package badge

import java.util.Locale

class ViewState(val initialResId: Int) {
    var badgeResId: Int = initialResId
    var backgroundColor: Int? = null
    var badgeTextColor: Int? = null
    var badgeTextAppearanceResId: Int? = null
    var badgeShapeAppearanceResId: Int? = null
    var badgeShapeAppearanceOverlayResId: Int? = null
    var badgeWithTextShapeAppearanceResId: Int? = null
    var badgeWithTextShapeAppearanceOverlayResId: Int? = null
    var alpha: Int = 255
    var text: String? = null
    var number: Int = -2
    var maxCharacterCount: Int = -2
    var maxNumber: Int = -2
    var contentDescriptionForText: String? = null
    var contentDescriptionNumberless: String? = null
    var contentDescriptionQuantityStrings: Int = 0
    var badgeGravity: Int? = null
    var horizontalOffsetWithoutText: Int? = null
    var verticalOffsetWithoutText: Int? = null
    var horizontalOffsetWithText: Int? = null
    var verticalOffsetWithText: Int? = null
    var additionalHorizontalOffset: Int? = null
    var additionalVerticalOffset: Int? = null
    var largeFontVerticalOffsetAdjustment: Int? = null
    var badgeHorizontalPadding: Int? = null
    var badgeVerticalPadding: Int? = null
    var isVisible: Boolean? = true
    var numberLocale: Locale? = null
    var autoAdjustToWithinGrandparentBounds: Boolean? = null
}
