// Stand-in for Lottie's MiscUtils under a renamed name: add is the sum of two points; hands on to
// com.airbnb.lottie.utils.MiscUtils.addPoints.
package utils;

import android.graphics.PointF;

public final class MiscUtils {
    private MiscUtils() {
    }

    public static PointF add(PointF first, PointF second) {
        return com.airbnb.lottie.utils.MiscUtils.addPoints(first, second);
    }
}
