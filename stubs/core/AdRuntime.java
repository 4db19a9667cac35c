// Stand-in for the ads SDK's runtime singleton under a renamed name: its clock and its exception
// reporter, which logs the failures reported to it.
package core;

import android.util.Log;

public final class AdRuntime {
    public static final AdRuntime instance = new AdRuntime();

    public final Clock clock = new Clock();
    public final ExceptionReporter exceptionReporter = new ExceptionReporter();

    private AdRuntime() {
    }

    public static final class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }

    public static final class ExceptionReporter {
        public void report(String where, Throwable error) {
            Log.w("Ads", where, error);
        }
    }
}
