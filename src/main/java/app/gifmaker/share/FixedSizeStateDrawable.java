/*
 * State list drawable that reports the width and height given to its constructor as its intrinsic
 * size, whatever drawables it holds, so layouts that measure it get these stored values.
 */
package app.gifmaker.share;

import android.graphics.drawable.StateListDrawable;

public final class FixedSizeStateDrawable extends StateListDrawable {
    public final int variant;
    public final int width;
    public final int height;

    public FixedSizeStateDrawable(int width, int height, int variant) {
        this.variant = variant;
        this.width = width;
        this.height = height;
    }

    @Override
    public final int getIntrinsicHeight() {
        // Both branches return the stored height, so variant does not change the result.
        switch (this.variant) {
            case 0:
                return this.height;
            default:
                return this.height;
        }
    }

    @Override
    public final int getIntrinsicWidth() {
        switch (this.variant) {
            case 0:
                return this.width;
            default:
                return this.width;
        }
    }
}
