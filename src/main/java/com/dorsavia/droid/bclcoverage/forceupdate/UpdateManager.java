/*
 * Registers as a LifecycleObserver with two private handlers, tagged for the resume and destroy
 * events.
 */
package com.dorsavia.droid.bclcoverage.forceupdate;

import androidx.lifecycle.i_2;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.w_2;

public class UpdateManager implements LifecycleObserver {
    @w_2(i_2.b_2.ON_RESUME)
    private void onResume() {
        throw null;
    }

    /**
     * The destroy handler has an empty body, so it does nothing.
     */
    @w_2(i_2.b_2.ON_DESTROY)
    private void onDestroy() {
    }
}
