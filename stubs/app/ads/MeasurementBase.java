// Stand-in for the ads SDK's measurement base (the Privacy Sandbox measurement wrapper under the
// app's repackaged name): holds the platform MeasurementManager its sessions call through.
package app.ads;

import android.adservices.measurement.MeasurementManager;

public abstract class MeasurementBase {
    public final MeasurementManager mgr;

    protected MeasurementBase(MeasurementManager mgr) {
        this.mgr = mgr;
    }
}
