package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.galdafen.droid.gifmaker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Asks for a set of runtime permissions on behalf of an activity or a fragment (one of them is
 * given) and runs a callback once they are granted. With {@link #getAutoRequest()} on, the ask is
 * made each time the screen starts while the permissions are missing. When the user refuses for
 * good, a dialog with the rationale and the settings message offers the app's settings page.
 */
public abstract class PermissionRequestHelper implements DefaultLifecycleObserver {
    private final FragmentActivity activity;
    private final Fragment fragment;
    private final ActivityResultLauncher<String[]> launcher;
    private boolean autoRequest;
    private String[] permissionNames;
    private String rationaleTitle;
    private String rationaleMessage;
    private String settingsMessage;
    private Runnable pendingCallback;

    protected PermissionRequestHelper(FragmentActivity activity, Fragment fragment, boolean autoRequest) {
        this.activity = activity;
        this.fragment = fragment;
        this.autoRequest = autoRequest;
        ActivityResultContracts.RequestMultiplePermissions contract = new ActivityResultContracts.RequestMultiplePermissions();
        LifecycleOwner owner;
        if (activity != null) {
            launcher = activity.registerForActivityResult(contract, this::onResult);
            owner = activity;
        } else {
            launcher = fragment.registerForActivityResult(contract, this::onResult);
            owner = fragment;
        }
        owner.getLifecycle().addObserver(this);
    }

    /** The runtime permissions needed on this device; empty when none has to be asked for. */
    protected abstract String[] requiredPermissions();

    private Context hostContext() {
        return activity != null ? activity : fragment.requireContext();
    }

    public Context getAppContext() {
        return hostContext().getApplicationContext();
    }

    /** The app's name as the launcher shows it. */
    public String getAppName() {
        Context context = getAppContext();
        ApplicationInfo info = context.getApplicationInfo();
        return info.loadLabel(context.getPackageManager()).toString();
    }

    public String getSettingsButtonLabel() {
        return getAppContext().getString(R.string.permission_settings_button);
    }

    public boolean getAutoRequest() {
        return autoRequest;
    }

    public void setAutoRequest(boolean autoRequest) {
        this.autoRequest = autoRequest;
    }

    /** The names of the permissions as the user knows them, for the dialog texts. */
    public String[] getPermissionNames() {
        return permissionNames;
    }

    public void setPermissionNames(String[] permissionNames) {
        this.permissionNames = permissionNames;
    }

    public String getRationaleTitle() {
        return rationaleTitle;
    }

    public void setRationaleTitle(String rationaleTitle) {
        this.rationaleTitle = rationaleTitle;
    }

    public String getRationaleMessage() {
        return rationaleMessage;
    }

    public void setRationaleMessage(String rationaleMessage) {
        this.rationaleMessage = rationaleMessage;
    }

    public String getSettingsMessage() {
        return settingsMessage;
    }

    public void setSettingsMessage(String settingsMessage) {
        this.settingsMessage = settingsMessage;
    }

    /** True when every required permission is held. */
    public boolean isGranted() {
        for (String permission : requiredPermissions()) {
            if (ContextCompat.checkSelfPermission(hostContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Runs [callback] at once when the permissions are held, otherwise after they are granted. */
    public void requestPermission(Runnable callback) {
        if (isGranted()) {
            if (callback != null) callback.run();
            return;
        }
        pendingCallback = callback;
        launcher.launch(requiredPermissions());
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        if (autoRequest && !isGranted()) {
            requestPermission(null);
        }
    }

    private void onResult(Map<String, Boolean> results) {
        Runnable callback = pendingCallback;
        pendingCallback = null;
        List<String> refused = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : results.entrySet()) {
            if (!Boolean.TRUE.equals(entry.getValue())) refused.add(entry.getKey());
        }
        if (refused.isEmpty()) {
            if (callback != null && isGranted()) callback.run();
            return;
        }
        FragmentActivity host = activity != null ? activity : fragment.getActivity();
        if (host == null || settingsMessage == null) return;
        for (String permission : refused) {
            // Android stops showing its own prompt once the user has refused for good; only the
            // settings page can grant the permission then.
            if (ActivityCompat.shouldShowRequestPermissionRationale(host, permission)) return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(host)
                .setMessage(rationaleMessage == null ? settingsMessage : rationaleMessage + "\n\n" + settingsMessage)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(getSettingsButtonLabel(), (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", host.getPackageName(), null));
                    host.startActivity(intent);
                });
        if (rationaleTitle != null) builder.setTitle(rationaleTitle);
        builder.show();
    }
}
