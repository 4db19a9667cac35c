// Stand-in for WorkManager's androidx.work.Logger under a renamed name; hands on to it.
package worklog;

import androidx.work.Logger;

public final class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    private WorkLogger() {
    }

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Logger.get().debug(tag, message);
    }
}
