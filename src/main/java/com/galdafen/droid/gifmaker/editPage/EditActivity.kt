package com.galdafen.droid.gifmaker.editPage

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding.EditorBinding
import app.binding.TitledImageBinding
import app.dialog.EditActivityHost
import app.dispatch5.InputInfo
import app.editor.clicks.OnDoneListener
import app.borders.BorderFragment
import app.editor.adapters.FilterFragment
import app.editor.adjustment.AdjustmentFragment
import app.editor.presenter.EditorPresenter
import app.gifmaker.speed.SpeedEditFragment
import background.BackgroundFragment
import canvas.RatioPickerFragment
import editor.EditOption
import editor.EditorFragment
import app.editpage.helpers.EditPageSupplier
import app.editpage.helpers.ExportClickListener
import androidx.activity.OnBackPressedCallback
import app.editpage.helpers.EditActivityData
import app.editpage.helpers.EditLayoutAnimator
import app.menu.MenuHost
import app.export.ShareSettingsData
import app.playback.FramePlayer
import app.playback.PlayerFrameSink
import app.sticker.PixelateFragment
import app.sticker.TrimmerIconSticker
import app.sticker2.EditButton
import app.sticker2.TrimFragment
import app.tasks.ColorPicker
import app.text.editor.DraftRecord
import app.text.editor.TextEditorFragment
import app.ui2.BaseFragment
import app.ui2.BaseLocaleActivity
import app.view.binding.ItemSwitchBinding
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.customView.ColorPickerView
import com.galdafen.droid.gifmaker.customView.SizeChangeCallbackConstraintLayout
import com.galdafen.droid.gifmaker.editPage.imagePlayer.view.ImagePlayerView
import com.galdafen.droid.sticker.StickerView
import com.google.android.gms.internal.ads.ShareSheet
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import editoption.AlignMode
import stickerkit.OnStickerSelectionListener
import stickerkit.OnStickerTapListener
import sticker.picker.CreditLimitDialog
import sticker.picker.StickerPickerSheet
import stickers.Sticker
import stickers.TextSticker
import surface.StickerHost
import textdrawable.OutlinedTextDrawable

/**
 * The editor screen. It opens a project either from the "input_info" extra (new media, with
 * "gif_compress" telling whether it runs in compress mode) or from the "project_id" extra (a saved
 * project), shows the frames in the player view with the stickers above them, and hosts the option
 * fragments, the colour picker, the sticker timeline and the share sheet.
 */
class EditActivity : BaseLocaleActivity(), OnDoneListener, EditActivityHost, StickerHost, MenuHost,
    OnStickerSelectionListener, OnStickerTapListener, DraftRecord, CreditLimitDialog {

    companion object {
        private const val STATE_KEY = "edit_activity_data"
        private const val TIMELINE_TAG = "sticker_timeline"
        private const val STICKER_PICKER_TAG = "sticker_picker"
        private const val PREVIEW_EDITOR_TAG = "preview_editor"

        /** The live editor, between onCreate and onDestroy; null otherwise. */
        @JvmStatic
        var instance: EditActivity? = null
            private set

        /** Shows the mute control in the state of the activity's audio flag. */
        @JvmStatic
        fun updateMuteToggle(activity: EditActivity) {
            val toggle = activity.findViewById<ImageView>(R.id.mute_toggle) ?: return
            // Selected means muted.
            toggle.isSelected = !activity.data.audioEnabled
        }
    }

    lateinit var binding: EditorBinding
        private set

    val editorViewModel: EditorViewModel by lazy { EditorViewModel.createEditorViewModel(this) }

    /** Plays the project's frames into the player view. */
    val mediaPlayerController = PlayerFrameSink()

    /** Slides the option page's area and the share area into the edit area under the preview. */
    lateinit var layoutAnimator: EditLayoutAnimator
        private set

    /** Loads the project's frames into [mediaPlayerController] and shows its edits on the preview. */
    lateinit var presenter: EditorPresenter
        private set

    /** The screen state that survives recreation. */
    var data = EditActivityData(false, null, null, false, 0, false, true, false, false, false, false)

    /** True when the editor was opened to compress a GIF: sharing then skips the settings dialog. */
    var gifCompress = false

    /** The share options last used, reused as they are in compress mode. */
    var shareOptions: ShareSettingsData? = null

    var isPlaybackPaused = false

    /** Where the custom layout stood before it was moved; restored by DeferredTask. */
    var savedViewY = 0.0f

    /** True while an existing text is edited (a cancel then restores [textStyleState]). */
    var pendingTextEdit = false

    /** The style of the text being edited, as it was before the edit. */
    val textStyleState = OutlinedTextDrawable()

    /** True while the export for sharing is being prepared. */
    val loadingState = MutableLiveData(false)

    val exportPrefs: SharedPreferences by lazy { getSharedPreferences("export_prefs", MODE_PRIVATE) }

    val textManager = TextManager()

    override val colorPickerViewManager: ColorPicker by lazy {
        ColorPicker(this, data, binding, findViewById(R.id.color_picker_container), findViewById<ColorPickerView>(R.id.color_picker_view))
    }

    val shareBottomSheet: ShareSheet by lazy { ShareSheet(this, findViewById(R.id.share_sheet), findViewById(R.id.share_sheet_dim)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        val root = layoutInflater.inflate(R.layout.activity_edit, null) as ConstraintLayout
        binding = bindEditor(root)
        setContentView(root)
        layoutAnimator = EditLayoutAnimator(binding)

        val extras = intent.extras
        gifCompress = extras?.getBoolean("gif_compress", false) ?: false
        if (savedInstanceState != null) {
            val saved = if (Build.VERSION.SDK_INT >= 33) {
                savedInstanceState.getParcelable(STATE_KEY, EditActivityData::class.java)
            } else {
                @Suppress("DEPRECATION") savedInstanceState.getParcelable(STATE_KEY)
            }
            saved?.let { data = it }
        }
        if (savedInstanceState == null && extras != null) {
            val inputInfo = if (Build.VERSION.SDK_INT >= 33) {
                extras.getParcelable("input_info", InputInfo::class.java)
            } else {
                @Suppress("DEPRECATION") extras.getParcelable("input_info")
            }
            if (inputInfo != null) {
                editorViewModel.setInputInfo(inputInfo)
            } else if (extras.containsKey("project_id")) {
                editorViewModel.loadProjectDataFromDatabase(extras.getLong("project_id"))
            }
        }

        mediaPlayerController.imageView = binding.image
        mediaPlayerController.prepare()
        presenter = EditPageSupplier(this, 1).invoke() as EditorPresenter
        presenter.onStart()
        binding.image.onFrameTouchListener = this
        binding.stickerView.onStickerSelectionListener = this
        binding.stickerView.onStickerTapListener = this
        binding.stickerView.setGestureEnabled(false)
        findViewById<View>(R.id.mute_toggle)?.setOnClickListener {
            data.audioEnabled = !data.audioEnabled
            updateMuteToggle(this)
        }
        updateMuteToggle(this)
        data.currentEditOption?.let { applyOptionView(it) }
        updateDockVisibility()
        // The share sheet starts hidden. The top bar's share control saves the project and opens
        // it; its back control, like back, closes what is open or asks whether to leave.
        shareBottomSheet.hide()
        findViewById<View>(R.id.editor_share_button).setOnClickListener(ExportClickListener(this, 0))
        findViewById<View>(R.id.editor_back_button).setOnClickListener(ExportClickListener(this, 1))
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackRequested()
        })
        // A new editor plays; a recreated one plays only if it was playing.
        isPlaybackPaused = savedInstanceState != null && !data.playerPlaying
    }

    override fun onResume() {
        super.onResume()
        if (!isPlaybackPaused) mediaPlayerController.play()
    }

    override fun onPause() {
        super.onPause()
        mediaPlayerController.pause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_KEY, data.copy(playerPlaying = !isPlaybackPaused))
    }

    override fun onDestroy() {
        if (instance === this) instance = null
        mediaPlayerController.release()
        layoutAnimator.cancelAnimations()
        presenter.clear()
        super.onDestroy()
    }

    private fun bindEditor(root: ConstraintLayout): EditorBinding = EditorBinding(
        root,
        TitledImageBinding.bind(root.findViewById(R.id.top_scale_label)),
        root.findViewById<RelativeLayout>(R.id.bottom_navigation_bar),
        root.findViewById<ImageView>(R.id.tv_main_frame),
        root.findViewById<FrameLayout>(R.id.scale_frame),
        root.findViewById<FrameLayout>(R.id.scale_left_frame),
        root.findViewById<FrameLayout>(R.id.scale_right_frame),
        root.findViewById<Guideline>(R.id.guide_top),
        root.findViewById<FrameLayout>(R.id.scale_top_frame),
        root.findViewById<ImagePlayerView>(R.id.image_player),
        root.findViewById<SizeChangeCallbackConstraintLayout>(R.id.preview_container),
        root.findViewById<ConstraintLayout>(R.id.edit_layouts),
        root.findViewById<FrameLayout>(R.id.scale_bottom_frame),
        root.findViewById<Guideline>(R.id.guide_end),
        root.findViewById<LinearLayout>(R.id.rotation_mirror),
        root.findViewById<RecyclerView>(R.id.effect_recycler),
        root.findViewById<StickerView>(R.id.sticker_view),
        ItemSwitchBinding.bind(root.findViewById(R.id.effect_layout)),
        root.findViewById<Guideline>(R.id.guide_left),
        TitledImageBinding.bind(root.findViewById(R.id.bottom_scale_label)),
    )

    fun getStickerView(): StickerView = binding.stickerView

    fun getFramePlayer(): FramePlayer = mediaPlayerController

    /**
     * Opens the page of a tool-bar option: trim, crop and rotate open the preview editor on that
     * tab; sticker, text and pixelate open the page that adds one; the others open their page over
     * the controls (reverse is the speed page's direction).
     */
    fun openOption(mode: AlignMode) {
        applyOptionView(mode)
        when (mode) {
            AlignMode.TRIM, AlignMode.CROP, AlignMode.ROTATE -> EditorFragment()
                .apply { selectedOption = EditOption.valueOf(mode.name) }.show(supportFragmentManager, PREVIEW_EDITOR_TAG)
            AlignMode.CANVAS -> openOptionPage(RatioPickerFragment())
            AlignMode.SPEED, AlignMode.DIRECTION -> openOptionPage(SpeedEditFragment())
            AlignMode.BORDER -> openOptionPage(BorderFragment())
            AlignMode.STICKER -> onEditButtonClick(EditButton.STICKER_ADD)
            AlignMode.TEXT -> onEditButtonClick(EditButton.TEXT_ADD)
            AlignMode.PIXELATE -> onEditButtonClick(EditButton.PIXELATE_ADD)
            AlignMode.FILTER -> openOptionPage(FilterFragment())
            AlignMode.ADJUST -> openOptionPage(AdjustmentFragment())
            AlignMode.BACKGROUND -> openOptionPage(BackgroundFragment())
            AlignMode.TIMELINE -> showTimelineIfEmpty()
        }
    }

    /**
     * Shows the views of an option: the sticker view takes gestures only in the sticker, text and
     * pixelate options.
     */
    fun applyOptionView(mode: AlignMode) {
        data.currentEditOption = mode
        val stickerMode = mode == AlignMode.STICKER || mode == AlignMode.TEXT || mode == AlignMode.PIXELATE
        binding.stickerView.setGestureEnabled(stickerMode)
        binding.stickerView.setSelectionOnTouchLocked(!stickerMode)
        updateDockVisibility()
    }

    /** The bottom navigation shows only while no option page is open; an open page's area slides in. */
    fun updateDockVisibility() {
        val optionOpen = supportFragmentManager.backStackEntryCount > 0
        binding.bottomNavigationBar.visibility = if (optionOpen) View.GONE else View.VISIBLE
        layoutAnimator.updateEditOptionLayout(optionOpen, null)
    }

    /** Closes the option page that is open (the close icon, or back). */
    override fun dismissCurrentOption() {
        closeCurrentOption()
    }

    /** Closes the option page that is open (the done icon). */
    override fun confirmCurrentOption() {
        closeCurrentOption()
    }

    private fun closeCurrentOption() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
        }
        data.currentEditOption = null
        data.currentOverLayEditOption = null
        binding.stickerView.setGestureEnabled(false)
        updateDockVisibility()
    }

    /** A text sticker's drawable changed: the sticker views draw it again. */
    override fun onTextEdited(textData: OutlinedTextDrawable?) {
        if (textData == null) return
        binding.stickerView.invalidateViews()
    }

    fun selectSticker(sticker: Sticker) {
        data.stickerSelected = true
        editorViewModel.setCurrentSticker(sticker)
    }

    /** A sticker was selected on the sticker view; [reselected] when it was already the current one. */
    fun onStickerSelected(sticker: Sticker, reselected: Boolean) {
        selectSticker(sticker)
        if (reselected) showTimelineIfEmpty()
    }

    fun onStickerDeselected(sticker: Sticker) {
        if (editorViewModel.getCurrentSticker() === sticker) {
            editorViewModel.setCurrentSticker(null)
        }
        data.stickerSelected = false
    }

    /** Opens the timeline of the selected sticker unless one is already showing. */
    fun showTimelineIfEmpty() {
        if (binding.stickerView.currentSticker == null) return
        if (supportFragmentManager.findFragmentByTag(TIMELINE_TAG) != null) return
        supportFragmentManager.beginTransaction()
            .replace(R.id.timeline_container, TrimFragment(), TIMELINE_TAG)
            .commitAllowingStateLoss()
    }

    /** Opens the share sheet, expanded or collapsed; the player pauses while it is open. */
    fun openShareSheet(expanded: Boolean) {
        data.sharePageOpened = true
        mediaPlayerController.pause()
        isPlaybackPaused = true
        shareBottomSheet.show(expanded)
        layoutAnimator.updateShareLayout(true)
    }

    /** The share sheet was closed; the player starts again unless [keepPaused]. */
    fun onBottomSheetHidden(keepPaused: Boolean) {
        data.sharePageOpened = false
        layoutAnimator.updateShareLayout(false)
        loadingState.setValue(false)
        if (!keepPaused) {
            isPlaybackPaused = false
            mediaPlayerController.play()
        }
    }

    /** Export: the project is saved, then the share sheet opens and the export starts. */
    fun onShareClick() {
        loadingState.setValue(true)
        editorViewModel.saveProjectDataIntoDatabase(editorViewModel.mainProjectData.value.projectId)
        openShareSheet(true)
    }

    /** Asks whether to leave the editor; leaving saves the project first. */
    fun showExitDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.exit_editor_title)
            .setMessage(R.string.exit_editor_message)
            .setPositiveButton(R.string.ok) { _, _ -> exitEditor(true) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Back: an open option page goes first (by its own back rule, else it closes), then the share
     * sheet closes, then the editor asks to exit, or with the "Save projects automatically" setting
     * saves the project and leaves.
     */
    fun onBackRequested() {
        when {
            supportFragmentManager.backStackEntryCount > 0 -> {
                val page = supportFragmentManager.findFragmentById(R.id.edit_option_view_container)
                if ((page as? BaseFragment)?.handlesBackPress != true) dismissCurrentOption()
            }
            data.sharePageOpened -> shareBottomSheet.hide()
            getSharedPreferences("app_prefs", MODE_PRIVATE).getBoolean("project_auto_save", false) -> exitEditor(true)
            else -> showExitDialog()
        }
    }

    /**
     * The preview editor's toolbar ([EditorFragment]): done keeps its trim, crop, rotation and speed
     * in the view model, close ([discard]) drops them; either way only the preview editor closes.
     */
    fun finishEditor(discard: Boolean = false) {
        val editor = EditorFragment.instance ?: return
        if (discard) editor.cancelEdit() else editor.confirmDone()
    }

    /** Leaves the editor; with [save] the project is written to the database first. */
    fun exitEditor(save: Boolean = false) {
        if (save) {
            editorViewModel.saveProjectDataIntoDatabase(editorViewModel.mainProjectData.value.projectId)
        }
        editorViewModel.removeUnreferencedFrameFromDisk()
        finish()
    }

    /** Ends a text edit: the edited text stays (commit) or is dropped (cancel), and the editor closes. */
    inner class TextManager {
        fun commitText() {
            pendingTextEdit = false
            binding.stickerView.currentSticker?.let { selectSticker(it) }
            closeTextEditor()
        }

        fun cancelText() {
            pendingTextEdit = false
            closeTextEditor()
        }

        private fun closeTextEditor() {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStackImmediate()
            }
            binding.stickerView.invalidateViews()
        }
    }

    /** The editor's image loads (Glide's request manager), stopped with the activity. */
    val U: RequestManager by lazy { Glide.with(this) }

    /**
     * A button of the sticker edit bar. The add buttons make a new sticker, text or pixelate area
     * (the sticker picker adds the image sticker itself); the others act on the selected one: the
     * picker replaces its image, the text editor opens on the tab of the part named (text, font,
     * adjust, style), the pixelate page edits the area, delete removes it.
     */
    fun onEditButtonClick(button: EditButton) {
        val stickerView = binding.stickerView
        val current = stickerView.currentSticker
        when (button) {
            EditButton.STICKER_ADD, EditButton.STICKER_REPLACE -> {
                data.stickerPageOpenedForNewSticker = button == EditButton.STICKER_ADD
                StickerPickerSheet().show(supportFragmentManager, STICKER_PICKER_TAG)
            }
            EditButton.TEXT_ADD -> {
                val text = OutlinedTextDrawable()
                stickerView.addSticker(TextSticker(text))
                openTextEditor(text, 0, false)
            }
            EditButton.TEXT_EDIT, EditButton.TEXT_FONT, EditButton.TEXT_ADJUST, EditButton.TEXT_STYLE -> {
                val sticker = current as? TextSticker ?: return
                openTextEditor(sticker.textDrawable, button.ordinal - EditButton.TEXT_EDIT.ordinal, true)
            }
            EditButton.PIXELATE_ADD, EditButton.PIXELATE_EDIT -> {
                if (button == EditButton.PIXELATE_ADD) {
                    stickerView.addSticker(TrimmerIconSticker())
                } else if (current !is TrimmerIconSticker) {
                    return
                }
                data.pixelateViewOpened = true
                data.pixelateViewOpenedForNewPixelate = button == EditButton.PIXELATE_ADD
                applyOptionView(AlignMode.PIXELATE)
                openOptionPage(PixelateFragment())
            }
            EditButton.STICKER_DELETE, EditButton.PIXELATE_DELETE -> current?.let { stickerView.removeSticker(it) }
        }
    }

    /**
     * Opens the text editor on [text] at tab [tab]; for an existing text ([editing]) its style is
     * kept first, so a cancel restores it (a cancelled new text is removed).
     */
    private fun openTextEditor(text: OutlinedTextDrawable, tab: Int, editing: Boolean) {
        pendingTextEdit = editing
        if (editing) textStyleState.copyFrom(text)
        editorViewModel.currentText = text
        applyOptionView(AlignMode.TEXT)
        openOptionPage(TextEditorFragment().apply {
            arguments = Bundle().apply { putInt("selected_tab_position", tab) }
        })
    }

    /** Puts an option page over the editor's controls, on the back stack so that closing it pops it. */
    private fun openOptionPage(page: androidx.fragment.app.Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.edit_option_view_container, page)
            .addToBackStack(null)
            .commit()
        supportFragmentManager.executePendingTransactions()
        updateDockVisibility()
    }
}
