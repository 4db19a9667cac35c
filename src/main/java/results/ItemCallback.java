package results;

import android.graphics.drawable.Drawable;

import decode.CreditLimitDialog;

/**
 * A successful load: the drawable and where it came from.
 */
public final class ItemCallback implements ShareSettingsListener {
    public final Drawable drawable;
    public final CreditLimitDialog dataSource;

    public ItemCallback(Drawable drawable, CreditLimitDialog dataSource) {
        this.drawable = drawable;
        this.dataSource = dataSource;
    }
}
