// Stand-in for the ads SDK's signal disk cache storage under a renamed name: a preferences file
// opened on first use (ensureLoaded); writes go through editor under lock.
package signals;

import android.content.Context;
import android.content.SharedPreferences;

public final class SignalStore {
    public final Object lock = new Object();
    public SharedPreferences.Editor editor;
    private final Context context;
    private final String fileName;

    public SignalStore(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public void ensureLoaded() {
        synchronized (lock) {
            if (editor == null) {
                editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
            }
        }
    }
}
