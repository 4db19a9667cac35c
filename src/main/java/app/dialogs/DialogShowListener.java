/*
 * Show listener that adjusts a dialog once it appears, with the mode choosing how. Modes 0 and 1
 * stop the dialog from being dismissed, and any other mode treats it as a SheetDialog and clears
 * its bottom-sheet container's background.
 */
package app.dialogs;

import com.galdafen.droid.gifmaker.R;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import compat.BaseDialog;

import sheet.SheetDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int mode;
    public final BaseDialog dialog;

    public DialogShowListener(BaseDialog baseDialog, int mode) {
        this.mode = mode;
        this.dialog = baseDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        switch (mode) {
            case 0: {
                NotificationPermissionDialog.Companion permissionCompanion = NotificationPermissionDialog.Companion;
                // setCancelable(false) blocks cancelling with the back key, and
                // setCanceledOnTouchOutside(false) separately blocks taps outside the window.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                return;
            }
            case 1: {
                ReminderSetDialog.Companion reminderCompanion = ReminderSetDialog.Companion;
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                return;
            }
            default: {
                // Any mode other than 0 or 1 requires the dialog to be a SheetDialog, or this cast
                // throws ClassCastException.
                BaseDialog dialogC = (SheetDialog) dialog;
                FreeTrialReminderDialog.Companion trialCompanion = FreeTrialReminderDialog.Companion;
                // the sheet's container view gets a transparent background
                View viewFindViewById = dialogC.findViewById(R.id.design_bottom_sheet);
                // A missing view, or one that is not a FrameLayout, becomes null, and the
                // background is then left untouched.
                View sheetView = viewFindViewById instanceof FrameLayout ? (FrameLayout) viewFindViewById : null;

                if (sheetView != null) {
                    sheetView.setBackground(null);
                }
                return;
            }
        }
    }
}
