/*
 * Pairs two TextViews in one binding with no separate container, so getRoot returns firstText
 * whatever layoutType holds.
 */
package app.view.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
    // Selects which of the shared layouts this binding wraps.
    public final int layoutType;
    public final TextView firstText;
    public final TextView secondText;

    /**
     * Stores the pair as given; layoutType is kept but changes nothing that getRoot returns.
     */
    public TwoTextBinding(TextView firstText, TextView secondText, int layoutType) {
        this.layoutType = layoutType;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        switch (this.layoutType) {
            case 0:
                return this.firstText;
            default:
                return this.firstText;
        }
    }
}
