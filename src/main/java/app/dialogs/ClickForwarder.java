/*
 * Click listener that passes each click to FreeTrialReminderDialog.openSubscription for the owner
 * dialog; both arms of the mode switch make that same call, so the mode does not change the
 * outcome.
 */
package app.dialogs;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {
    public final int mode;
    public final FreeTrialReminderDialog owner;

    public ClickForwarder(View view, FreeTrialReminderDialog dialog, int mode) {
        this.mode = mode;
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                FreeTrialReminderDialog.openSubscription(owner);
                break;
            default:
                FreeTrialReminderDialog.openSubscription(owner);
                break;
        }
    }
}
