/*
 * Click handler for CreateGifActivity that acts on the actionId fixed at construction. Id 0 opens
 * the subscription screen through the activity's picker launcher, and every other id opens
 * SettingsActivity.
 */
package app.gifmaker.misc;

import com.galdafen.droid.gifmaker.R;
import android.content.Intent;
import android.view.View;

import com.galdafen.droid.gifmaker.creategif.CreateGifActivity;
import com.galdafen.droid.gifmaker.settings.SettingsActivity;
import com.galdafen.droid.gifmaker.subscription.data.SubscriptionInput;
import com.google.android.gms.internal.measurement.D1_2;

public final class CreateGifClickListener
implements View.OnClickListener
{
    public final CreateGifActivity activity;
    public final int actionId;

    public CreateGifClickListener(CreateGifActivity activity, int actionId)
    {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        int actionId = this.actionId;
        CreateGifActivity activity = this.activity;
        switch(actionId)
        {
            case 0:
                // A pending result means the launch below has already run, so repeat taps return
                // without launching a second screen.
                if(activity.resultPending) return;
                activity.pickerLauncher.launch(new SubscriptionInput(SubscriptionInput.PopBackDestination.LAST_SCREEN, true));
                D1_2.p(activity, R.anim.subscription_enter, R.anim.subscription_hold);
                // The flag is set only after the launch, so later id 0 clicks return early until
                // the flag is cleared.
                activity.resultPending = true;
                return;
        }
        int INITIAL_MODE = CreateGifActivity.INITIAL_MODE;
        Intent settingsIntent = new Intent(activity, SettingsActivity.class);
        activity.startActivity(settingsIntent);
    }
}
