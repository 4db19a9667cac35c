/*
 * Passes the given MeasurementManager unchanged to MeasurementBase's constructor and adds nothing
 * else.
 */
package app.ads;

import android.adservices.measurement.MeasurementManager;

public final class MeasurementSession extends MeasurementBase {

    public MeasurementSession(MeasurementManager mgr) {
        super(mgr);
    }
}
