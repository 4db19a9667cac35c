/*
 * Lists fixed width-to-height ratios as enum constants, each with an integer id: generic WxH
 * entries and named social-media presets. Each ratio is width divided by height as a float, so
 * _4x5 is 0.8 and _16x9 is about 1.7777778. Several presets repeat a generic ratio, so ids and not
 * ratios tell entries apart.
 */
package app.media3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AspectRatio {
    /**
     * Original is the only entry whose ratio is negative.
     */
    Original(0, -1.0f),
    _1x1(1, 1 / 1f),
    _4x5(2, 4 / 5f),
    _5x4(3, 5 / 4f),
    _3x4(4, 3 / 4f),
    _4x3(5, 4 / 3f),
    /**
     * The ids are unique but not in order: _2x3 is 9 while _3x2 is 6, and _2x1 and _16x9 take 21
     * and 22 after the social options.
     */
    _2x3(9, 2 / 3f),
    _3x2(6, 3 / 2f),
    _1x2(8, 1 / 2f),
    _2x1(21, 2 / 1f),
    _9x16(7, 9 / 16f),
    _16x9(22, 16 / 9f),
    //-------------------Some Particular Social Media Options-----------
    INSTAGRAM_POST(10, 1 / 1f),
    INSTAGRAM_STORY(11, 9 / 16f),
    FB_POST(12, 1.1928934f),
    /**
     * 820 / 462 evaluates to about 1.7748918, close to but not equal to the 16:9 entries.
     */
    FB_COVER(13, 820 / 462f),
    FB_EVENT_COVER(14, 1.910828f),
    FB_AD(15, 1.910828f),
    TWITTER_HEADER(16, 1500 / 500f),
    TWITTER_POST(17, 16 / 9f),
    PINTEREST(18, 2 / 3f),
    YOUTUBE_COVER(19, 16 / 9f),
    YOUTUBE_THUMB(20, 16 / 9f);

    /**
     * Built once from values() at class load, so getEntries hands out the same list each time.
     */
    private static final EnumEntries<AspectRatio> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final AspectRatioCompanion Companion = new AspectRatioCompanion();
    private final int id;
    private final float ratio;

    AspectRatio(int id, float ratio) {
        this.id = id;
        this.ratio = ratio;
    }

    @NotNull
    public static EnumEntries<AspectRatio> getEntries() {
        return $ENTRIES;
    }

    public final int getId() {
        return this.id;
    }

    public final float getRatio() {
        return ratio;
    }
}
