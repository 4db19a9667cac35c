// Stand-in for Play Core's AppUpdateInfo (com.google.android.play.core.appupdate, not served here)
// under a minified name: whether the store has a newer version, how many days the installed one
// has been out of date, and the store's intent to start each kind of update flow.
package app.util;

import android.app.PendingIntent;

import androidx.annotation.Nullable;

import java.util.Map;

public final class UpdateInfo {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;
    public static final int DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS = 3;
    public static final int INSTALL_STATUS_UNKNOWN = 0;
    public static final int INSTALL_STATUS_DOWNLOADED = 11;

    private final String packageName;
    private final int availableVersionCode;
    private final int updateAvailability;
    private final int installStatus;
    @Nullable
    private final Integer stalenessDays;
    private final Map<Integer, PendingIntent> updateIntents;
    private boolean updateFlowStarted;

    public UpdateInfo(String packageName, int availableVersionCode, int updateAvailability, int installStatus,
                      @Nullable Integer stalenessDays, Map<Integer, PendingIntent> updateIntents) {
        this.packageName = packageName;
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
        this.stalenessDays = stalenessDays;
        this.updateIntents = updateIntents;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getAvailableVersionCode() {
        return availableVersionCode;
    }

    public int getUpdateAvailability() {
        return updateAvailability;
    }

    public int getInstallStatus() {
        return installStatus;
    }

    /** Days since the store made the newer version available, or null when unknown. */
    @Nullable
    public Integer getStalenessDays() {
        return stalenessDays;
    }

    /** Set once a flow has been started with this info; the store starts one flow per info. */
    public boolean isUpdateFlowStarted() {
        return updateFlowStarted;
    }

    public void setUpdateFlowStarted(boolean started) {
        updateFlowStarted = started;
    }

    /** The intent that starts the flow the options ask for, or null when that flow is not available. */
    public PendingIntent getAvailableUpdateInfo(UpdateOptions options) {
        return updateAvailability == UPDATE_AVAILABLE ? updateIntents.get(options.getAppUpdateType()) : null;
    }
}
