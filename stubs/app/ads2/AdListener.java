// Stand-in for the ads service's listener interface under the app's repackaged name: the remote
// side is told when the ad is ready and sent each ad event.
package app.ads2;

import android.os.IInterface;

public interface AdListener extends IInterface {
    void sendEvent(AdEventParcel event);

    void notifyReady();
}
