// Stand-in for the ads SDK's error log under a renamed name: reports a failure to the log.
package shared;

import android.util.Log;

public final class ErrorLog {
    private ErrorLog() {
    }

    public static void report(String message, Throwable error) {
        Log.e("Ads", message + error.getMessage(), error);
    }
}
