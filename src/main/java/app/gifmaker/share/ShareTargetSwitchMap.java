/*
 * Builds one table that turns a ShareTarget ordinal into a case number from 1 to 15, covering
 * fifteen constants from SAVE first to AMTV last. The array length comes from
 * ShareTarget.values().length, so a constant left out keeps 0 and reaches a switch's default
 * branch. The numbering differs from the ShareTarget table in ShareSwitchMaps: SAVE is 1 here but
 * 4 there, and COPY is 13 here but 3 there.
 */
package app.gifmaker.share;

import app.gifmaker.model.ShareTarget;

// Ordinal lookup table for switches over ShareTarget.
public abstract class ShareTargetSwitchMap {
    public static final int[] $SwitchMap$app$gifmaker$model$ShareTarget;

    static {
        int[] iArr = new int[ShareTarget.values().length];
        try {
            // If the running ShareTarget lacks a constant, the NoSuchFieldError is caught, that
            // slot stays 0 and the next assignment still runs.
            iArr[ShareTarget.SAVE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ShareTarget.FACEBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ShareTarget.INSTAGRAM.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ShareTarget.TWITTER.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ShareTarget.MESSAGE.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ShareTarget.MESSENGER.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ShareTarget.WHATSAPP.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ShareTarget.SNAPCHAT.ordinal()] = 8;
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
            iArr[ShareTarget.TELEGRAM.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ShareTarget.DISCORD.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ShareTarget.COPY.ordinal()] = 13;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ShareTarget.MORE.ordinal()] = 14;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ShareTarget.AMTV.ordinal()] = 15;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$gifmaker$model$ShareTarget = iArr;
    }
}
