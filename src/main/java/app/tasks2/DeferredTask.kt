/*
 * Runs one of four deferred steps chosen by a mode code that the public constructor used fixes,
 * with the untyped payload and extra slots cast back at run time. Mode 0 finishes an unzip: on
 * success it merges the request's search data into a JSON list in shared preferences and signals
 * framesReady, otherwise it reports failure to the load callback. Mode 1 stores a notification
 * flag, adjusts the notification manager and always completes its callback. Mode 2 slides a color
 * picker in and mode 3 restores an editor layout position.
 */
package app.tasks2

import wellevex.ui.SearchDataListType
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Binder
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import app.binding.EditorBinding
import app.tasks.ColorPicker
import callbacks.ResultLoadCallback
import com.galdafen.droid.gifmaker.aiGifGenerator.AiGifGeneratorActivity
import com.galdafen.droid.gifmaker.aiGifGenerator.data.SearchData
import com.galdafen.droid.gifmaker.aiGifGenerator.result.ResultLoader
import com.galdafen.droid.gifmaker.customView.ColorPickerView
import com.galdafen.droid.gifmaker.editPage.EditActivity
import com.google.android.gms.internal.ads.ZJ
import com.google.android.gms.internal.ads.yd_2
import com.google.gson.Gson
import completion.TokenCallback
import java.io.File
import requests.GenerationRequest
import storage.SizeSpec

/**
 * Only the four public constructors below pair each mode with the payload and extra types run
 * casts them to; any other pairing would throw ClassCastException.
 */
class DeferredTask private constructor(
    private val mode: Int,
    private val flag: Boolean,
    private val payload: Any,
    private val extra: Any
) : Runnable {
    // Configures the notification delegate, then completes the callback
    constructor(
        context: Context,
        initialized: Boolean,
        completionListener: TokenCallback
    ) : this(
        1,
        initialized,
        context,
        completionListener
    )

    // Shows the color picker container and slides the picker in
    constructor(
        act: FrameLayout,
        colorPicker: ColorPickerView,
        isVisible: Boolean,
        adapter: ColorPicker
    ) : this(
        2,
        isVisible,
        act,
        colorPicker
    )

    // Restores the custom layout position in the editor
    constructor(
        act: EditorBinding,
        editActivity: EditActivity,
        isVisible: Boolean
    ) : this(
        3,
        isVisible,
        act,
        editActivity
    )

    // Reports the unzip result on the UI thread
    constructor(success: Boolean, loader: ResultLoader, unPackedPath: File) : this(
        0,
        success,
        loader,
        unPackedPath
    )

    /**
     * The when has no else, so a mode outside 0 to 3 would do nothing.
     */
    override fun run() {
        when (mode) {
            0 -> {
                val loader = payload as ResultLoader
                val unPackedPath = extra as File
                // Here flag is the unzip success value passed to the mode-0 constructor.
                if (flag) {
                    val loadCallback = loader.loadCallback
                    val callback = loadCallback as ResultLoadCallback
                    val progress = callback.progress as yd_2
                    progress.i = null
                    progress.d()
                    val request = callback.request as GenerationRequest
                    val activity = request.activity as AiGifGeneratorActivity
                    val searchDataStore = activity.searchDataStore
                    // A missing key yields null and falls back to an empty ArrayList, so the first
                    // save starts a new list.
                    val json = (searchDataStore.preferences as SharedPreferences)
                        .getString("all_search_data_json", null)
                    // The elvis also covers a null result from fromJson.
                    val allSearchData: MutableList<SearchData> = json?.let {
                        Gson().fromJson<MutableList<SearchData>>(it, SearchDataListType().type)
                    } ?: ArrayList()
                    val searchData = request.searchData as SearchData
                    // contains relies on SearchData equality, so an equal entry is not stored
                    // twice and preferences are rewritten only when something is added.
                    if (!allSearchData.contains(searchData)) {
                        allSearchData.add(searchData)
                        (searchDataStore.preferences as SharedPreferences).edit()
                            .putString("all_search_data_json", Gson().toJson(allSearchData))
                            .apply()
                    }
                    // Set whether or not the list changed, so observers are told the frames are
                    // ready even for a repeated search.
                    activity.framesReady.setValue(true)
                } else {
                    // A failed unzip reaches the callback as a Throwable, and nothing is written
                    // to preferences.
                    val loadCallback = loader.loadCallback
                    (loadCallback as ResultLoadCallback).onFailure(
                        Throwable(
                            "Failed to unzip."
                        )
                    )
                }
            }

            1 -> {
                val context = payload as Context
                val completionListener = extra as TokenCallback

                try {
                    // Outside an incoming binder call getCallingUid returns this process's uid, so
                    // a direct call passes; otherwise an error is logged and both the preference
                    // and the delegate are left alone.
                    if (Binder.getCallingUid() == context.applicationInfo.uid) {
                        val editor = SizeSpec.prefs(context).edit()
                        // The flag is applied before the notification manager calls, so it is
                        // recorded even if a later call throws.
                        editor.putBoolean("proxy_notification_initialized", true)
                        editor.apply()
                        val notificationManager =
                            context.getSystemService(NotificationManager::class.java)
                        // Flag comes from the constructor's initialized argument; when false, the
                        // other call runs only if the current delegate package is the Play
                        // services one.
                        if (flag) {
                            ZJ.i(notificationManager)
                        } else if ("com.google.android.gms" == notificationManager.getNotificationDelegate()) {
                            ZJ.z(notificationManager)
                        }
                    } else {
                        Log.e(
                            "FirebaseMessaging",
                            "error configuring notification delegate for package " + context.packageName
                        )
                    }
                } finally {
                    // The finally makes complete(null) run even when an exception escapes, so the
                    // waiter is not left pending.
                    completionListener.complete(null)
                }
            }

            2 -> {
                val adapter = payload as FrameLayout
                val colorPickerView = extra as ColorPickerView
                adapter.visibility = View.VISIBLE
                // Starting y at the container height and animating to 0 moves the picker up by
                // that height, e.g. from 600 to 0 for a 600 px container.
                colorPickerView.y = adapter.height.toFloat()
                colorPickerView.animate().apply {
                    y(0f)
                    // Flag picks a 200 ms slide or a zero-duration jump to the final position.
                    duration = if (flag) 200L else 0L
                }.start()
            }

            3 -> {
                val act = payload as EditorBinding
                val editActivity = extra as EditActivity
                act.apply {
                    // Puts customLayout back at the vertical position held in savedViewY.
                    customLayout.y = editActivity.savedViewY
                }
                // The position is restored either way; showTimelineIfEmpty runs only when flag is
                // true.
                if (flag)
                    editActivity.showTimelineIfEmpty()
            }
        }
    }
}
