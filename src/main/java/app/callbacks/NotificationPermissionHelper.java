package app.callbacks;

import android.Manifest;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks for the notification permission, which exists from Android 13; before it notifications are
 * on unless the user turned them off in the settings.
 */
public class NotificationPermissionHelper extends PermissionRequestHelper {

    public NotificationPermissionHelper(FragmentActivity activity, Fragment fragment) {
        super(activity, fragment, true);
    }

    @Override
    protected String[] requiredPermissions() {
        return Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.POST_NOTIFICATIONS}
                : new String[0];
    }

    public boolean hasNotificationPermission() {
        return isGranted() && NotificationManagerCompat.from(getAppContext()).areNotificationsEnabled();
    }
}
