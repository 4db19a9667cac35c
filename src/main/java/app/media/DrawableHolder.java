package app.media;

import android.graphics.drawable.Drawable;

import image.decode.DecodeSource;

/**
 * Immutable bundle of a drawable with its enabled flag, decode source and label.
 */
public final class DrawableHolder {

    public final Drawable drawable;
    public final boolean enabled;
    public final DecodeSource source;
    public final String label;

    public DrawableHolder(final Drawable drawable,
                   final boolean enabled,
                   final DecodeSource source,
                   final String label) {
        this.drawable = drawable;
        this.enabled = enabled;
        this.source = source;
        this.label = label;
    }
}
