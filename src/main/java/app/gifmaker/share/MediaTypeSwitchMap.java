/*
 * Maps an ExportFormat ordinal to a case number, GIF to 1 and MP4 to 2, with every other slot left
 * at 0. A NoSuchFieldError for either constant is caught and leaves that slot at 0.
 */
package app.gifmaker.share;

import app.export.ExportFormat;

// Ordinal lookup table for switches over ExportFormat.
public abstract class MediaTypeSwitchMap {
    public static final int[] $SwitchMap$app$gifmaker$model$ExportFormat;

    static {
        int[] iArr = new int[ExportFormat.values().length];
        try {
            iArr[ExportFormat.GIF.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ExportFormat.MP4.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$gifmaker$model$ExportFormat = iArr;
    }
}
