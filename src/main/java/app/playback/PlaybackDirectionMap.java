/*
 * Maps each PlaybackDirection ordinal to a switch label, FORWARD 1, BACKWARD 2 and LOOP 3; each
 * NoSuchFieldError catch lets the table load even if a constant is absent at run time, leaving its
 * slot at 0.
 */
package app.playback;

public abstract class PlaybackDirectionMap {
    public static final int[] $SwitchMap$app$playback$PlaybackDirection;

    static {
        int[] ordinals = new int[PlaybackDirection.values().length];
        try {
            ordinals[PlaybackDirection.FORWARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PlaybackDirection.BACKWARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PlaybackDirection.LOOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$playback$PlaybackDirection = ordinals;
    }
}
