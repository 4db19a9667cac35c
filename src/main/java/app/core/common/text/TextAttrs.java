package app.core.common.text;

import com.galdafen.droid.gifmaker.R;

/**
 * Styleable attribute sets of the text views. CUSTOM_EDIT_TEXT is read by index: 0 hintStrokeColor,
 * 1 textBoundsBackground, 2 textBoundsBorderColor, 3 textBoundsBorderWidth, 4 textBoundsCornerRadius,
 * 5 textBoundsExtra, 6-9 textBoundsExtraBottom/Left/Right/Top, 10 textStrokeColor, 11 textStrokeWidth.
 */
public final class TextAttrs {
    public static final int[] CUSTOM_EDIT_TEXT = R.styleable.CustomEditText;

    private TextAttrs() {
    }
}
