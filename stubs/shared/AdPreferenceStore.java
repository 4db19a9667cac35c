// Stand-in for the ads SDK's shared-preference settings (AdSharedPreferenceManager) under a renamed
// name: the values read from the "admob" preferences on a background thread; finishInit marks them
// loaded and wakes any thread waiting on the lock.
package shared;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.Sd_2;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Set;

public final class AdPreferenceStore {
    public final Object lock = new Object();
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public boolean useHttps;
    public boolean contentUrlOptedOut;
    public String contentUrlHashes = "";
    public boolean gadIdless;
    public boolean contentVerticalOptedOut;
    public String contentVerticalHashes = "";
    public int versionCode = -1;
    public Sd_2 appSettings = new Sd_2("", 0L);
    public long appLastBackgroundTimeMs;
    public int requestInSessionCount = -1;
    public long firstAdRequestTimeMs;
    public Set<String> neverPoolSlots = Collections.emptySet();
    public String displayCutout = "";
    public int appMeasurementNpa = -1;
    public int sdAppMeasureNpa = -1;
    public long storedTimestamp;
    public String inspectorInfo = "";
    public boolean linkedDevice;
    public String linkedAdUnit = "";
    public String inspectorUiStorage = "";
    public String storedValue = "";
    public int consentForCookies = -1;
    public JSONObject nativeAdvancedSettings = new JSONObject();
    public boolean initialized;

    /** Marks the settings loaded; called with {@link #lock} held. */
    public void finishInit() {
        initialized = true;
        lock.notifyAll();
    }
}
