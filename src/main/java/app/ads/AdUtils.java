/*
 * Static wrappers around platform calls: activity transition overrides, a broadcast sent with
 * options, ad-services builders, an ad tech identifier, and setters on ActivityOptions and
 * BroadcastOptions. Each method makes one call and keeps no state, so its result depends only on
 * its arguments. The transition helpers differ only in the override type they pass (OPEN or CLOSE)
 * and in whether they add a background color.
 */
package app.ads;

import com.galdafen.droid.gifmaker.R;
import android.adservices.common.AdData;
import android.adservices.common.AdTechIdentifier;
import android.adservices.customaudience.CustomAudience;
import android.adservices.customaudience.JoinCustomAudienceRequest;
import android.adservices.customaudience.TrustedBiddingData;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ui.base.TransitionActivity;

import com.galdafen.droid.gifmaker.subscription.SubscriptionActivity;

public abstract class AdUtils {

    public static void sendBroadcastWithOptions(Context context, Intent
                                         intent, Bundle options) {
        // Passing null as the receiver permission means receivers need no permission to get this
        // broadcast. The options bundle carries the broadcast settings.
        context.sendBroadcast(intent, null, options);
    }

    public static void disableActivityTransition(SubscriptionActivity activity) {
        // Passes the raw type 1 rather than a named constant, together with the no-motion enter
        // and exit animations from the app resources.
        activity.overrideActivityTransition(1, R.anim.no_motion_enter, R.anim.no_motion_exit);
    }

    public static void overrideTransitionOut(TransitionActivity activity,
                                      int enterAnim, int exitAnim) {
        // The Out methods pass OPEN and the In methods pass CLOSE, so the animations apply to
        // opening or to closing the activity respectively.
        activity.overrideActivityTransition(TransitionActivity.OVERRIDE_TRANSITION_OPEN,
                enterAnim, exitAnim);
    }

    public static void overrideTransitionOutWithAnim(TransitionActivity activity,
                                      int enterAnim, int exitAnim, int color) {
        activity.overrideActivityTransition(TransitionActivity.OVERRIDE_TRANSITION_OPEN,
                enterAnim, exitAnim, color);
    }

    public static AdData.Builder newAdDataBuilder() {
        return new AdData.Builder();
    }

    public static AdData.Builder markAsNonRealAd(AdData.Builder builder) {
        // Sets the metadata string on the given builder and returns what the setter returns, so
        // the call can sit inside a builder chain.
        return builder.setMetadata("{'isRealAd': false}");
    }

    public static AdTechIdentifier facebookAdTechId() {
        return AdTechIdentifier.fromString("facebook.com");
    }

    public static CustomAudience.Builder newCustomAudienceBuilder() {
        return new CustomAudience.Builder();
    }

    public static JoinCustomAudienceRequest.Builder newJoinRequestBuilder() {
        return new JoinCustomAudienceRequest.Builder();
    }

    public static TrustedBiddingData.Builder newTrustedBiddingBuilder() {
        return new TrustedBiddingData.Builder();
    }

    public static ActivityOptions allowBackgroundActivityStart(
            ActivityOptions options) {
        // Returns the setter's result, so the call can be chained while the options are built.
        return options.setPendingIntentBackgroundActivityStartMode(
                ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
    }

    public static BroadcastOptions enableShareIdentity(BroadcastOptions options) {
        return options.setShareIdentityEnabled(true);
    }

    public static void overrideTransitionIn(TransitionActivity activity,
                                     int intAnim, int exitAnim) {
        activity.overrideActivityTransition(TransitionActivity.OVERRIDE_TRANSITION_CLOSE,
                intAnim, exitAnim);
    }

    public static void overrideTransitionInWithAnim(TransitionActivity activity,
                                     int intAnim, int exitAnim, int color) {
        activity.overrideActivityTransition(TransitionActivity.OVERRIDE_TRANSITION_CLOSE,
                intAnim, exitAnim, color);
    }

    public static void overrideActivityTransitionOut(Activity activity,
                                              int enterAnim, int exitAnim) {
        // Unlike the TransitionActivity helpers, this accepts any Activity and uses the platform's
        // own OPEN constant.
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, enterAnim, exitAnim);
    }
}
