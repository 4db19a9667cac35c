/*
 * Holds the views of a player panel: time labels, a play image, a thumb area, a button row and
 * four nested AdjustmentBinding objects. The constructor only stores them, and getRoot returns the
 * outer layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import adjustment.AdjustmentBinding;

import viewbinding.ViewBinding;

/**
 * View binding for a panel layout.
 */
public final class PlayerPanelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView textStart;
    public final AdjustmentBinding startPrimaryControl;
    public final AdjustmentBinding startSecondaryControl;
    public final TextView textCurrent;
    public final ImageView imgPlay;
    public final AdjustmentBinding endPrimaryControl;
    public final AdjustmentBinding endSecondaryControl;
    public final TextView textTotal;
    public final RelativeLayout rlThumb;
    public final AppCompatTextView textAction;
    public final LinearLayout layoutBtns;

    /**
     * Arguments are stored by position, and several names change on the way: timeStart becomes
     * textStart, videoElapsed becomes textCurrent, timeEnd becomes textTotal, timelineOverlay
     * becomes rlThumb and labelCurrent becomes textAction. Nothing is checked for null, so a null
     * argument stays null in its field.
     */
    public PlayerPanelBinding(
            ConstraintLayout root,
            TextView timeStart,
            AdjustmentBinding startPrimaryControl,
            AdjustmentBinding startSecondaryControl,
            TextView videoElapsed,
            ImageView imgPlay,
            AdjustmentBinding endPrimaryControl,
            AdjustmentBinding endSecondaryControl,
            TextView timeEnd,
            RelativeLayout timelineOverlay,
            AppCompatTextView labelCurrent,
            LinearLayout layoutBtns
    ) {
        this.rootView = root;
        this.textStart = timeStart;
        this.startPrimaryControl = startPrimaryControl;
        this.startSecondaryControl = startSecondaryControl;
        this.textCurrent = videoElapsed;
        this.imgPlay = imgPlay;
        this.endPrimaryControl = endPrimaryControl;
        this.endSecondaryControl = endSecondaryControl;
        this.textTotal = timeEnd;
        this.rlThumb = timelineOverlay;
        this.textAction = labelCurrent;
        this.layoutBtns = layoutBtns;
    }

    @Override
    public View getRoot() {
        // Returns the layout passed in as root, never the roots of the nested controls.
        return rootView;
    }

}
