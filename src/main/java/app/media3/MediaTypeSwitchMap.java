/*
 * Maps the ordinal of each MediaType2 constant to a case number from 1 to 9, so GIF's slot holds
 * 4; any ordinal not assigned below keeps 0.
 */
package app.media3;

public abstract class MediaTypeSwitchMap {
    public static final int[] $SwitchMap$media$MediaType;

    static {
        // Sized from values() at class load, so every constant has a slot.
        int[] is = new int[MediaType2.values().length];
        try {
            // Each assignment has its own try, so a NoSuchFieldError for one constant skips only
            // that slot and the rest still fill.
            is[MediaType2.UNDEFINED.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            is[MediaType2.PHOTO.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            is[MediaType2.VIDEO.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {}
        try {
            is[MediaType2.GIF.ordinal()] = 4;
        } catch (NoSuchFieldError e1) {}
        try {
            is[MediaType2.LOOP_GIF.ordinal()] = 5;
        } catch (NoSuchFieldError e1) {}
        try {
            is[MediaType2.MOMENTS.ordinal()] = 6;
        } catch (NoSuchFieldError e1) {}
        try {
            is[MediaType2.COMPRESS_GIF.ordinal()] = 7;
        } catch (NoSuchFieldError e1) {}
        try {
            is[MediaType2.CAMERA_VIDEO.ordinal()] = 8;
        } catch (NoSuchFieldError e1) {}
        try {
            is[MediaType2.AI_GIF_GENERATOR.ordinal()] = 9;
        } catch (NoSuchFieldError e1) {}
        $SwitchMap$media$MediaType = is;
    }
}
