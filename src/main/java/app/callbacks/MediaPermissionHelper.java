package app.callbacks;

import android.Manifest;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for read access to the media kinds in {@code mediaKinds}: a sum of {@link #IMAGES},
 * {@link #VIDEOS}, {@link #AUDIO} and {@link #WRITE}. From Android 13 each kind has its own
 * permission; before it one storage permission covers them, and writing needs its own up to
 * Android 9.
 */
public class MediaPermissionHelper extends PermissionRequestHelper {
    public static final int IMAGES = 1;
    public static final int VIDEOS = 2;
    public static final int AUDIO = 4;
    public static final int WRITE = 16;

    private final int mediaKinds;

    public MediaPermissionHelper(FragmentActivity activity, Fragment fragment, boolean autoRequest, int mediaKinds) {
        super(activity, fragment, autoRequest);
        this.mediaKinds = mediaKinds;
    }

    @Override
    protected String[] requiredPermissions() {
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 33) {
            if ((mediaKinds & IMAGES) != 0) permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            if ((mediaKinds & VIDEOS) != 0) permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
            if ((mediaKinds & AUDIO) != 0) permissions.add(Manifest.permission.READ_MEDIA_AUDIO);
        } else if ((mediaKinds & (IMAGES | VIDEOS | AUDIO)) != 0) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if ((mediaKinds & WRITE) != 0 && Build.VERSION.SDK_INT < 29) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return permissions.toArray(new String[0]);
    }
}
