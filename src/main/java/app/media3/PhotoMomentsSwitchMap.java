/*
 * Maps the PHOTO ordinal to 1 and the MOMENTS ordinal to 2; every other MediaType2 ordinal reads
 * 0.
 */
package app.media3;

public abstract class PhotoMomentsSwitchMap {
    public static final int[] $SwitchMap$media$MediaType;

    static {
        int[] is = new int[MediaType2.values().length];
        try {
            is[MediaType2.PHOTO.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            is[MediaType2.MOMENTS.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        $SwitchMap$media$MediaType = is;
    }
}
