/*
 * Click listener for a share sheet whose behaviour is fixed by actionId. An id of 0 dismisses the
 * holder's missing-app dialog, and any other id toggles the holder's bottom sheet between
 * collapsed and expanded.
 */
package app.gifmaker.share;

import android.app.Dialog;
import android.view.View;

import com.google.android.gms.internal.ads.ShareSheet;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ClickAction implements View.OnClickListener {
    public final int actionId;
    public final ShareSheet dialogHolder;

    public ClickAction(ShareSheet holder, int i) {
        this.actionId = i;
        this.dialogHolder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                ((Dialog) this.dialogHolder.missingAppDialog).dismiss();
                return;
            default:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.dialogHolder.behavior;
                // 3 and 4 are BottomSheetBehavior's STATE_EXPANDED and STATE_COLLAPSED. State 4
                // goes to 3, and every other state, including dragging, goes to 4.
                bottomSheetBehavior.setState(bottomSheetBehavior.getState() == 4 ? 3 : 4);
                return;
        }
    }
}
