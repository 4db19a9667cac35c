/*
 * Fills three tables, each indexed by an enum constant's ordinal() and giving that constant's case
 * number in a switch: ShareTarget with eleven entries, ExportFormat with two and LoopCount with
 * eight. Each array is sized from values().length, so a constant that is not listed keeps 0, which
 * a switch sends to its default branch. Each table's numbers belong to that table alone.
 */
package app.gifmaker.share;

import app.export.ExportFormat;
import app.gifmaker.model.LoopCount;
import app.gifmaker.model.ShareTarget;

// Ordinal lookup tables for switches over ShareTarget, ExportFormat and LoopCount.
public abstract class ShareSwitchMaps {
    public static final int[] $SwitchMap$app$gifmaker$model$ShareTarget;
    public static final int[] $SwitchMap$app$gifmaker$model$ExportFormat;
    public static final int[] $SwitchMap$app$gifmaker$model$LoopCount;

    static {
        // ShareTarget constants that appear only in ShareTargetSwitchMap, such as AMTV or
        // TELEGRAM, stay at 0 in this table.
        int[] iArr = new int[ShareTarget.values().length];
        // Each assignment sits in its own try, so a NoSuchFieldError for one constant leaves only
        // that slot at 0 and the remaining entries are still filled.
        try {
            iArr[ShareTarget.INSTAGRAM.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ShareTarget.SNAPCHAT.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ShareTarget.COPY.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ShareTarget.SAVE.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ShareTarget.MESSAGE.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ShareTarget.MORE.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ShareTarget.TWITTER.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ShareTarget.MESSENGER.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ShareTarget.MAIL.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ShareTarget.TUMBLR.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ShareTarget.DISCORD.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$gifmaker$model$ShareTarget = iArr;
        // This numbering is the reverse of MediaTypeSwitchMap's (MP4 is 1 and GIF is 2), so the
        // two tables are not interchangeable.
        int[] iArr2 = new int[ExportFormat.values().length];
        try {
            iArr2[ExportFormat.MP4.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[ExportFormat.GIF.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$gifmaker$model$ExportFormat = iArr2;
        int[] iArr3 = new int[LoopCount.values().length];
        // The stored value is the case position, not taken from the name: _10 gives 6 and _20
        // gives 8.
        try {
            iArr3[LoopCount.Forever.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr3[LoopCount._1.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr3[LoopCount._2.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr3[LoopCount._3.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr3[LoopCount._5.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr3[LoopCount._10.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr3[LoopCount._15.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr3[LoopCount._20.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$gifmaker$model$LoopCount = iArr3;
    }
}
