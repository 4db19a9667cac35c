/*
 * Runs the main screen of the GIF maker: a toolbar with two icons and a title, a bottom navigation
 * bar driven by a navigation controller, and the flow that turns shared or camera-recorded media
 * into an input sheet. onCreate either sends a user who has not been onboarded to onboarding and
 * finishes, or restores pending state, builds the permission helpers and views, and runs startup
 * checks. Share intents go to the media permission helper with an ImageLoader callback;
 * openSharedContent stores the shared media and sets pendingAction to 1, and a camera result
 * stores its uri and sets it to 2. onVideoPicked uses pendingAction to choose which media goes to
 * mediaPicker, and onDialogDismissed resets it. The pending state is saved across recreation.
 */
package com.galdafen.droid.gifmaker.creategif

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.view.forEach
import androidx.fragment.app.c0
import androidx.navigation.findNavController
import com.talletia.cloudgyf.ui.ICloudGyfOnFocusListenable
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.aiGifGenerator.info.InfoLoader
import com.galdafen.droid.gifmaker.application.MyApplication
import com.galdafen.droid.gifmaker.creategif.fragment.CreateFragment
import com.galdafen.droid.gifmaker.creategif.fragment.GifFragment
import com.galdafen.droid.gifmaker.creategif.fragment.SettingsKeyBoardFragment
import com.galdafen.droid.gifmaker.creategif.saved.SavedGifFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.tasks.ItemQuery as SuccessListenerAdapter
import alert.AlertBuilder as AlertDialogBuilder
import app.updateprompt.AppUpdateCheckCallback as AppUpdateCallback
import app.updateprompt.AppUpdateSnackbar
import app.ui2.BaseLocaleActivity
import app.view.binding.ItemSwitchBinding
import callbacks.PermissionCallback
import consent.ConsentDialogFragment
import consent.PickerDismissCallback
import com.galdafen.droid.gifmaker.creategif.fragment.GifFragment as BaseGifFragment
import app.gifmaker.misc.CreateGifClickListener
import app.gifmaker.misc.CreateGifLongClickListener
import app.gifmaker.misc.CreateGifResultHandler
import app.gifmaker.misc.PurchaseReminderCoroutine
import app.gifmaker.misc.SharedContentData
import app.gifmaker.misc.SourceType
import app.callbacks.DialogClickListener
import app.picker3.FilePickerDelegate
import resources.ContextHolder
import app.obdelia.DialogCallback
import app.obdelia.DismissListener
import app.obdelia.InputPickingBlockerFragment
import app.obdelia.VideoPreviewFragment
import loaders.ImageLoader
import processing.VideoPicker as MediaPicker
import app.media3.MediaType2 as MediaType
import navlisteners.NavigationItemListener
import observers.PurchaseReminderObserver
import app.callbacks.MediaPermissionHelper
import app.callbacks.NotificationPermissionHelper
import permission.UpdateRetryClickListener
import photocallbacks.PhotoResultCallback
import prefs.AppPreferences
import repository.MediaProvider
import app.dispatch42.DispatchRunnable
import java.util.concurrent.Executors
import kotlin.system.exitProcess

/**
 * Serves as the DialogCallback and DismissListener of the input sheets it shows, so the sheets
 * reach onVideoPicked and onDialogDismissed here.
 */
class CreateGifActivity : BaseLocaleActivity(), DialogCallback, DismissListener {
    private lateinit var binding: ItemSwitchBinding
    private lateinit var leftIcon: android.widget.ImageView
    private lateinit var rightIcon: android.widget.ImageView

    /**
     * Set by the first back press; while true, the next press ends the process.
     */
    var exitPending = false
    private var notificationPermissionHelper: NotificationPermissionHelper? = null
    private var mediaPermissionHelper: MediaPermissionHelper? = null
    private var sharedContentHelper: AppUpdateSnackbar? = null
    private var sharedContentData: SharedContentData? = null
    private var cameraVideoUri: Uri? = null
    /**
     * 0 means nothing pending, 1 means shared content and 2 means a camera video; it is saved
     * under the key "pbdoc" so a pending choice survives recreation.
     */
    private var pendingAction: Int = INITIAL_MODE
    @JvmField var resultPending = false
    /**
     * Each call in onVideoPicked sets its onDismiss callback before processing, so a dismissal
     * reports to the handler that matches the current source.
     */
    val mediaPicker = MediaPicker(this, null, 2)
    private val infoLoader = InfoLoader()
    /**
     * Launched only on a fresh start for a user without the onboarded flag, right before this
     * activity finishes.
     */
    private val onboardingLauncher =
        registerForActivityResult(c0(8), CreateGifResultHandler(this, 0))
    @JvmField val pickerLauncher =
        registerForActivityResult(c0(9), CreateGifResultHandler(this, 1))

    companion object {
        const val INITIAL_MODE = 0

        // Sets the toolbar title from map, so an id missing from the map leaves the title empty.
        // Home shows both icons, and Saved hides only the left one; both reset the right image to
        // the translate drawable. Gif keeps whatever image the right icon last had. Any other id,
        // including SettingsKeyBoardFragment, hides both icons. INVISIBLE keeps their layout
        // space, so the title does not shift.
        fun applyTabState(
            activity: CreateGifActivity,
            map: HashMap<Int, String>,
            id: Int
        ) {
            ((activity.binding.toolbar as ItemSwitchBinding).navView as TextView).text = map[id]
            when (id) {
                R.id.HomeFragment -> {
                    activity.leftIcon.visibility = View.VISIBLE
                    activity.rightIcon.visibility = View.VISIBLE
                    activity.rightIcon.setImageResource(R.drawable.baseline_translate_24)
                }
                R.id.SavedGifFragment -> {
                    activity.leftIcon.visibility = View.INVISIBLE
                    activity.rightIcon.visibility = View.VISIBLE
                    activity.rightIcon.setImageResource(R.drawable.baseline_translate_24)
                }
                R.id.GifFragment -> {
                    activity.leftIcon.visibility = View.INVISIBLE
                    activity.rightIcon.visibility = View.VISIBLE
                }
                else -> {
                    activity.leftIcon.visibility = View.INVISIBLE
                    activity.rightIcon.visibility = View.INVISIBLE
                }
            }
        }

        // A send with no MIME type is not treated as a share, both at launch and in onNewIntent.
        private fun isShareIntent(intent: Intent): Boolean {
            return (intent.action == Intent.ACTION_SEND || intent.action == Intent.ACTION_SEND_MULTIPLE) &&
                    intent.type != null
        }

        // A null source gives null; the when has no else, so each SourceType value must map to an
        // input type.
        private fun toInputType(source: SourceType?): MediaType? {
            return source?.let {
                when (it) {
                    SourceType.GIF -> MediaType.GIF
                    SourceType.VIDEO -> MediaType.VIDEO
                    SourceType.PHOTO -> MediaType.PHOTO
                }
            }
        }
    }

    /**
     * A share intent skips consent and the notification prompt entirely. Otherwise consent comes
     * first and ends the method, so the notification prompt waits for a later start once consent
     * is stored.
     */
    fun runStartupChecks() {
        if (isShareIntent(intent)) {
            mediaPermissionHelper?.requestPermission(ImageLoader(22, this, intent))
        } else {
            if (!AppPreferences.getPreferences().getBoolean("gdpr_consent_gathered", false)) {
                ConsentDialogFragment().show(supportFragmentManager, "consent_dialog_fragment")
                return
            }
            val helper = notificationPermissionHelper
            // Nothing is asked when there is no helper or the permission is already granted.
            if (helper == null || helper.hasNotificationPermission()) return
            // Ask for the notification permission at most once per app version
            if (AppPreferences.getPreferences().getBoolean("notification_permission_asked", false)) {
                // The stored version is read only when its key exists, so an unset key and a
                // stored 0 stay distinct.
                val askedVersionCode: Int? =
                    if (!AppPreferences.getPreferences().contains("notification_permission_asking_app_version_code")) {
                        null
                    } else {
                        AppPreferences.getPreferences().getInt("notification_permission_asking_app_version_code", 0)
                    }
                // Returns when the stored number equals the one written below, so the prompt is
                // skipped until that number changes.
                if (askedVersionCode!! == 2047) return
            }
            // The asked flag, the number and the time are written before the request, so the
            // prompt counts as shown even if the user never answers it.
            AppPreferences.getPreferences().edit().putBoolean("notification_permission_asked", true).apply()
            AppPreferences.getPreferences().edit().putInt("notification_permission_asking_app_version_code", 2047).apply()
            AppPreferences.getPreferences().edit().putLong("notification_permission_last_asking_time", System.currentTimeMillis()).apply()
            // Requests the notification permission with a PermissionCallback as the result
            // handler.
            helper.requestPermission(PermissionCallback(19))
        }
    }

    /**
     * Does nothing in mode 0, or when the data for the current mode is missing.
     */
    override fun onVideoPicked() {
        if (pendingAction == 1) {
            val data = sharedContentData ?: return
            val sourceType = data.sharedContentType
            val uris = data.uris
            mediaPicker.onDismiss = DialogClickListener(11, this, sourceType)
            when (sourceType) {
                // Videos and GIFs use only the first shared uri; any others are not used.
                SourceType.VIDEO -> mediaPicker.processVideo(uris.first())
                SourceType.GIF -> mediaPicker.processGif(uris.first(), null, null)
                // One photo goes through showMaxItemDialog with a PhotoResultCallback, while two
                // or more go straight to processPhotos.
                SourceType.PHOTO -> if (uris.size == 1) {
                    FilePickerDelegate(this).showMaxItemDialog(uris[0], PhotoResultCallback(19, this))
                } else {
                    mediaPicker.processPhotos(uris, null, null)
                }
            }
        } else if (pendingAction == 2) {
            // Mode 2 processes the camera uri kept by onActivityResult, with its own dismiss
            // callback.
            val uri = cameraVideoUri ?: return
            mediaPicker.onDismiss = PickerDismissCallback(22, this)
            mediaPicker.processVideo(uri)
        }
    }

    override fun onDialogDismissed() {
        // After this, onVideoPicked does nothing until a new share or camera result sets a mode.
        pendingAction = INITIAL_MODE
    }

    override fun onBackPressedTwice() {
        if (exitPending) {
            finish()
            // exitProcess(0) stops the whole process, not only this activity, so no other task of
            // the app stays alive.
            exitProcess(0)
        } else {
            // A second back press within two seconds closes the app
            exitPending = true
            Toast.makeText(this, getString(R.string.exit_message), Toast.LENGTH_SHORT).show()
            // The runnable is posted on the main looper and runs 2000 ms after the first press.
            Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(13, this), 2000L)
        }
    }

    @Deprecated("Deprecated in Java", ReplaceWith("super.onActivityResult(requestCode, resultCode, data)"))
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles two separate request codes; one result can match at most one of them.
        super.onActivityResult(requestCode, resultCode, data)
        // A non-OK result for request 200, while the update type is 1, shows an error alert whose
        // positive button is bound to the same snackbar helper.
        if (sharedContentHelper != null &&
            requestCode == 200 &&
            resultCode != RESULT_OK &&
            sharedContentHelper!!.updateType == 1
        ) {
            AlertDialogBuilder(sharedContentHelper!!.activity, 0).run {
                setMessage(MyApplication.getInstance().getString(R.string.error_update_message))
                setPositiveButton(MyApplication.getInstance().getString(R.string.error_ok_button_label), UpdateRetryClickListener(8, sharedContentHelper!!))
                show()
            }
        }
        // A camera result for request 100 counts only when it is OK and carries a data uri.
        if (requestCode == 100 && resultCode == RESULT_OK && data?.data != null) {
            cameraVideoUri = data.data
            val uri = cameraVideoUri ?: return
            // Any sheet already shown under the shared tag is closed first, so at most one input
            // sheet uses that tag.
            val fragment = supportFragmentManager.findFragmentByTag("input_blocker_tag")
            if (fragment is InputPickingBlockerFragment) fragment.closeDialog()
            // Mode 2 makes the next onVideoPicked process this camera uri.
            pendingAction = 2
            VideoPreviewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("uri", uri)
                    putParcelable("input_type", MediaType.CAMERA_VIDEO)
                    // The sheet is marked not to be dismissed when the activity is recreated;
                    // pendingAction and cameraVideoUri are saved for the same reason.
                    putBoolean("dismissOnRecreation", false)
                }
            }.show(supportFragmentManager, "input_blocker_tag")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Checked only on a fresh start, so a recreated activity never redirects to onboarding.
        // Finishing and returning skips all setup below.
        if (savedInstanceState == null &&
            !MyApplication.getInstance().getSharedPreferences("app_prefs", MODE_PRIVATE).getBoolean("onboard_page_visited", false)
        ) {
            onboardingLauncher.launch(Unit)
            finish()
            return
        }

        if (savedInstanceState == null) {
            // The background task is submitted only on a fresh start, on a new cached thread pool
            // each time.
            Executors.newCachedThreadPool().submit(DispatchRunnable(7, MyApplication.getInstance()))
        }

        // Starts loading keyword info and surprise texts; infoLoader is shut down in onDestroy.
        infoLoader.loadKeywordInfo(null)
        infoLoader.loadSurpriseTexts()

        if (savedInstanceState != null) {
            // Restores the keys written in onSaveInstanceState.
            sharedContentData = savedInstanceState.getParcelable("shared_content_data")
            cameraVideoUri = savedInstanceState.getParcelable("camera_video_uri")
            pendingAction = savedInstanceState.getInt("pbdoc")
        }

        val notificationHelper = NotificationPermissionHelper(this, null)
        // Only one name is set here, so the size check below always picks "this".
        notificationHelper.setPermissionNames(arrayOf("Notifications"))
        notificationHelper.rationaleTitle = notificationHelper.getAppContext()
            .getString(R.string.notification_permission_title, notificationHelper.getAppName())
        notificationHelper.rationaleMessage = notificationHelper.getAppContext()
            .getString(R.string.notification_permission_message, notificationHelper.getAppName())
        val settingsLabel = notificationHelper.settingsButtonLabel
        // From Android 13 notifications are listed under the Permissions menu of the app settings
        notificationHelper.settingsMessage = if (Build.VERSION.SDK_INT >= 33) {
            "To enable ${if (notificationHelper.permissionNames!!.size > 1) "these" else "this"}, click $settingsLabel below and activate Notifications under the Permissions menu."
        } else {
            "To enable ${if (notificationHelper.permissionNames!!.size > 1) "these" else "this"}, click $settingsLabel below and activate Notifications."
        }
        // Stored in the field that runStartupChecks reads, and only after its texts are set.
        notificationPermissionHelper = notificationHelper
        notificationHelper.autoRequest = false
        // Requests for media access are made from runStartupChecks and onNewIntent with an
        // ImageLoader callback.
        mediaPermissionHelper = MediaPermissionHelper(this, null, true, 2).also {
            it.autoRequest = false
        }
        // Its listener is unregistered in onDestroy, and its update info is queried in onResume.
        sharedContentHelper = AppUpdateSnackbar(this)
        // Registered before the nav host's own, which pops its back stack first when it can.
        onBackPressedDispatcher.addCallback(this) { onBackPressedTwice() }

        binding = ItemSwitchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        leftIcon = (binding.toolbar as ItemSwitchBinding).leftIconImageView as ImageView
        rightIcon = (binding.toolbar as ItemSwitchBinding).rightSideImageView as ImageView
        val navView = binding.navView as BottomNavigationView

        // The starting icon state is the same as the Home state in applyTabState.
        rightIcon.let { icon ->
            icon.setImageResource(R.drawable.baseline_translate_24)
            icon.visibility = View.VISIBLE
            icon.setOnClickListener(CreateGifClickListener(this, 0))
        }

        ((binding.toolbar as ItemSwitchBinding).navView as TextView).let { title ->
            title.visibility = View.VISIBLE
            title.text = getString(R.string.home_label)
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
            title.setTextColor(title.context.getColor(R.color.white))
            title.typeface = ContextHolder.loadFont(title.context, R.font.opensans_bold)
        }

        ((binding.toolbar as ItemSwitchBinding).leftIconImageView as ImageView).let { themeIcon ->
            themeIcon.setImageResource(R.drawable.ic_theme)
            themeIcon.visibility = View.VISIBLE
            // The two icons share one listener class and are told apart by the index 0 or 1.
            themeIcon.setOnClickListener(CreateGifClickListener(this, 1))
        }

        val navController = findNavController(R.id.nav_host_fragment)
        // Maps each destination to its toolbar title; the same map goes to the navigation listener
        // and to applyTabState.
        val navMap = hashMapOf(
            R.id.HomeFragment to getString(R.string.home_label),
            R.id.GifFragment to getString(R.string.gifs_label),
            R.id.SavedGifFragment to getString(R.string.saved_label),
            R.id.SettingsKeyBoardFragment to getString(R.string.theme_label)
        )

        val bottomMenu = navView.menu
        // Looks up each bottom menu item's view by its item id and gives it a long-click listener.
        bottomMenu.forEach { item ->
            navView.findViewById<View>(item.itemId).setOnLongClickListener(
                CreateGifLongClickListener()
            )
        }
        // Tab selection goes through NavigationItemListener, which gets the controller, this
        // activity and the title map.
        navView.setOnNavigationItemSelectedListener(
            NavigationItemListener(navController, this, navMap, 2)
        )
        // Clears the ripple color of the bar and removes its tooltip text.
        navView.itemRippleColor = null
        androidx.appcompat.widget.TooltipCompat.setTooltipText(navView, null)

        // The first child of the nav host is the destination shown after creation or recreation,
        // so the toolbar is set up to match it before the first tab change.
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.fragments?.get(0)?.apply {
                // BaseGifFragment is GifFragment here, so the cast always holds.
                if (this is BaseGifFragment) {
                    val gifFragment = this as GifFragment
                    gifFragment.allGifTabView =
                        gifFragment.requireActivity().findViewById<View>(R.id.cloudGyf_showInfo_tabs_imageView) as ImageView
                }
                // A Settings destination hides both icons, because applyTabState falls to its last
                // branch for that id.
                when (this) {
                    is CreateFragment -> applyTabState(this@CreateGifActivity, navMap, R.id.HomeFragment)
                    is GifFragment -> applyTabState(this@CreateGifActivity, navMap, R.id.GifFragment)
                    is SavedGifFragment -> applyTabState(this@CreateGifActivity, navMap, R.id.SavedGifFragment)
                    is SettingsKeyBoardFragment -> applyTabState(this@CreateGifActivity, navMap, R.id.SettingsKeyBoardFragment)
                }
            }

        // A fresh start of an onboarded user runs the startup checks once; a recreation does not
        // repeat them.
        if (savedInstanceState == null &&
            MyApplication.getInstance().getSharedPreferences("app_prefs", MODE_PRIVATE).getBoolean("onboard_page_visited", false)
        ) {
            runStartupChecks()
        }

        // Observes the provider's state for the lifetime of this activity with a purchase reminder
        // observer.
        MediaProvider.getInstance().stateLiveData.observe(this, PurchaseReminderObserver(this, PurchaseReminderCoroutine(2, null)))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the loader that onCreate started.
        infoLoader.shutDown()
        sharedContentHelper?.let {
            it.appUpdateManager.unregisterListener(it)
        }
    }

    /**
     * A share that reaches the running activity takes the same permission path as a share at
     * launch; any other intent is ignored here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (isShareIntent(intent) && mediaPermissionHelper != null) {
            mediaPermissionHelper!!.requestPermission(ImageLoader(22, this, intent))
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Sets each navigation menu item's title from string resources each time the menu is
        // prepared.
        menu.findItem(R.id.HomeFragment).title = resources.getString(R.string.nav_home_title)
        menu.findItem(R.id.GifFragment).title = resources.getString(R.string.nav_gifs_title)
        menu.findItem(R.id.SavedGifFragment).title = resources.getString(R.string.nav_saved_title)
        menu.findItem(R.id.SettingsKeyBoardFragment).title = resources.getString(R.string.nav_theme_title)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Queries the update info on every resume, adding a new success listener each time.
        sharedContentHelper?.let { helper ->
            helper.appUpdateManager.appUpdateInfo.addOnSuccessListener(
                SuccessListenerAdapter(25, AppUpdateCallback(helper, 1))
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the keys that onCreate reads back, before the superclass saves its own state.
        outState.putParcelable("shared_content_data", sharedContentData)
        outState.putParcelable("camera_video_uri", cameraVideoUri)
        outState.putInt("pbdoc", pendingAction)
        super.onSaveInstanceState(outState)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val navFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        // Only the nav host's primary destination is informed of the focus change.
        navFragment?.childFragmentManager?.primaryNavigationFragment?.apply {
            when (this) {
                is SettingsKeyBoardFragment -> {
                    // Flips tapCount from enabledState to disabledState; when it is already
                    // disabledState, the default keyboard text is refreshed instead.
                    if (tapCount == enabledState) {
                        tapCount = disabledState
                    } else if (tapCount == disabledState) {
                        updateDefaultKeyboardText()
                    }
                }
                is GifFragment -> childFragmentManager.fragments.forEach {
                    if (it is ICloudGyfOnFocusListenable) it.onWindowFocusChanged(hasFocus)
                }
            }
        }
    }

    /**
     * Takes the media of a share [intent] (one stream, or several) once media access is granted:
     * they become the pending shared content, and the input sheet of their kind is shown; once it
     * lets the input through, onVideoPicked processes the content. A share with no stream, or of
     * another kind than photos, videos and GIFs, is left alone.
     */
    fun openSharedContent(intent: Intent) {
        // A share with no MIME type is dropped before any state is changed.
        val type = intent.type ?: return
        val uris = ArrayList<Uri>()
        @Suppress("DEPRECATION")
        if (intent.action == Intent.ACTION_SEND_MULTIPLE) {
            intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)?.let { uris.addAll(it) }
        } else {
            intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.let { uris.add(it) }
        }
        if (uris.isEmpty()) return
        // "image/gif" is checked before "image/", so a GIF is not taken as a photo. For example,
        // "image/png" gives PHOTO, "video/mp4" gives VIDEO, and "audio/mpeg" returns without any
        // change.
        val source = when {
            type == "image/gif" -> SourceType.GIF
            type.startsWith("video/") -> SourceType.VIDEO
            type.startsWith("image/") -> SourceType.PHOTO
            else -> return
        }
        // The data and mode are stored before the sheet appears, so onVideoPicked finds them when
        // the sheet reports back.
        sharedContentData = SharedContentData(source, uris)
        pendingAction = 1
        val shown = supportFragmentManager.findFragmentByTag("input_blocker_tag")
        // Closes an input sheet that is already shown, as in onActivityResult, so the new one
        // replaces it.
        if (shown is InputPickingBlockerFragment) shown.closeDialog()
        val sheet = when (source) {
            SourceType.VIDEO -> VideoPreviewFragment()
            SourceType.GIF -> app.obdelia.GifImageFragment()
            SourceType.PHOTO -> app.obdelia.PhotoSlideshowFragment()
        }
        // The first uri and the full list are both passed, so the sheet can preview one item or
        // the whole list.
        sheet.arguments = Bundle().apply {
            putParcelable("uri", uris[0])
            putParcelableArrayList("uris", uris)
            putParcelable("input_type", toInputType(source))
            putBoolean("dismissOnRecreation", false)
        }
        sheet.show(supportFragmentManager, "input_blocker_tag")
    }
}
