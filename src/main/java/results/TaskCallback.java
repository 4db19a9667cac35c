package results;

import android.graphics.drawable.Drawable;

/**
 * A failed load: the error drawable to show, if any.
 */
public final class TaskCallback implements ShareSettingsListener {
    public final Drawable drawable;

    public TaskCallback(Drawable drawable) {
        this.drawable = drawable;
    }
}
