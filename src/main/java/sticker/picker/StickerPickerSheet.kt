/*
 * A bottom sheet with two lists: the categories, and a four-column grid of the selected category's
 * stickers. Server sticker info comes either from JSON cached in reminderStore's preferences under
 * server_sticker_info or from a fetch started in onCreateView or when the network becomes
 * available. bindStickerInfo turns it into category view models, and showSelectedCategory fills
 * the grid. selectedCategoryIndex is one AtomicInteger shared with the category delegate. The host
 * must be a CreditLimitDialog, and on dismiss it is treated as an EditActivity.
 */
package sticker.picker

import app.viewmodel.ViewModelFactory
import helper.StickerHelper
import touch.GridTouchListener
import adjustment.AdjustmentBinding
import connectivity.NetworkListener
import insets.ViewUtils
import app.editor.adapters.EditorItemAdapter
import app.adapters.MultiViewAdapter
import app.media6.MultiRoleDelegate
import app.dispatch6.DelegatingHandler
import lazyinit.LazyFactory
import lazyinit.LazyValue
import pending.PendingRequest
import netcall.NetworkCall
import reflect.TypeReference
import editoption.AlignMode as Mode
import base.BaseBottomSheetFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.net.Network
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.editPage.EditActivity
import com.galdafen.droid.gifmaker.editPage.sticker.MyGridlayoutManager
import com.galdafen.droid.gifmaker.editPage.sticker.api.ServerStickerInfo
import sticker.picker.StickerServerStore as FreeTrialReminderProvider
import com.google.android.gms.internal.measurement.D1_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicInteger

class StickerPickerSheet : BaseBottomSheetFragment(), NetworkListener {

    /**
     * Set in onCreateView; firstView is the sticker grid and secondView the category list, so any
     * use before that throws.
     */
    lateinit var binding: AdjustmentBinding

    val categoryAdapter = MultiViewAdapter(2)
    val stickerAdapter = MultiViewAdapter(2)
    val categories      = mutableListOf<StickerCategoryViewModel>()
    val selectedCategoryIndex = AtomicInteger(0)

    val serverInfoLazy: LazyValue<Any> = LazyFactory.create(ViewModelFactory(11, this))

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    /**
     * Returns null when there is no dialog, window or design_bottom_sheet view.
     */
    fun getBottomSheetBehavior(): BottomSheetBehavior<*>? {
        val container = dialog?.window
            ?.findViewById<View>(R.id.design_bottom_sheet)
            ?: return null
        return BottomSheetBehavior.from(container)
    }

    /**
     * Rebuilds categories from scratch on every call, so binding again does not duplicate entries.
     */
    fun bindStickerInfo(serverInfo: ServerStickerInfo) {
        categories.clear()

        for (cat in serverInfo.stickerCategoryList) {
            // Animated categories are left out entirely.
            if (cat.isAnimated) continue

            val stickerList = cat.stickerImageNames.map { fileName ->
                val id = fileName.substringBeforeLast(".")
                val url = serverInfo.baseAssetBaseUrl + cat.code + "/" + fileName
                StickerViewModel(id = id, stickerUrl = url)
            }

            categories += StickerCategoryViewModel(
                stickerList = stickerList as ArrayList<StickerViewModel>,
                name = cat.name
            )
        }

        // -1 marks no category, which showSelectedCategory turns into an empty grid.
        selectedCategoryIndex.set(if (categories.isNotEmpty()) 0 else -1)

        categoryAdapter.items = categories
        categoryAdapter.notifyDataSetChanged()

        (binding.secondView as RecyclerView).layoutManager?.scrollToPosition(0)

        showSelectedCategory()
    }

    /**
     * Shows the selected category's stickers in the grid and scrolls it back to the top; a
     * negative index shows an empty grid.
     */
    fun showSelectedCategory() {
        val items = if (selectedCategoryIndex.get() >= 0)
            categories[selectedCategoryIndex.get()].stickerList
        else
            emptyList()

        stickerAdapter.items = items
        stickerAdapter.notifyDataSetChanged()

        val layoutManager = (binding.firstView as RecyclerView).layoutManager
        layoutManager?.scrollToPosition(0)
    }

    /**
     * Fetches only while nothing is cached under server_sticker_info; once info is cached,
     * regaining the network does nothing.
     */
    override fun onNetworkAvailable(network: Network) {
        val pm = reminderStore.preferences as SharedPreferences
        if (!pm.contains("server_sticker_info")) {
            reminderStore.fetchServerStickers(this)
        }
    }

    /**
     * The host context must implement CreditLimitDialog, otherwise attaching throws
     * ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        stickerListener = context as CreditLimitDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each required view is looked up, and a missing one throws an NPE naming its resource.
        val root = inflater.inflate(R.layout.sticker_picker_sheet, container, false)
        val viewStickerRv         = D1_2.f(R.id.view_sticker_rv, root) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.view_sticker_rv)))
        val viewCornerIv          = D1_2.f(R.id.view_corner_iv, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.view_corner_iv)))
        val viewBottomSheetCl     = D1_2.f(R.id.view_bottom_sheet_cl, root) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.view_bottom_sheet_cl)))
        val viewCategoryRv        = D1_2.f(R.id.view_category_rv, root) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.view_category_rv)))

        binding = AdjustmentBinding(
            root as CoordinatorLayout,
            viewStickerRv,
            viewCategoryRv,
            11
        )

        // The category delegate gets the same AtomicInteger as the sheet, so both use one selected
        // index.
        val categoryDelegate = EditorItemAdapter(selectedCategoryIndex, MultiRoleDelegate(18, this))

        categoryAdapter.addDelegate(categoryDelegate)
        (binding.secondView as RecyclerView).adapter = categoryAdapter

        stickerAdapter.addDelegate(StickerAdapterDelegate(DelegatingHandler(18, this)))
        (binding.firstView as RecyclerView).adapter = stickerAdapter

        requireContext()
        // A four-span grid; the same manager is given to the touch listener below.
        val layoutManager = MyGridlayoutManager(4)
        (binding.firstView as RecyclerView).layoutManager = layoutManager
        ViewUtils.setNestedScrollingEnabled(binding.firstView as RecyclerView, false)
        (binding.firstView as RecyclerView).apply {
            setHasFixedSize(false)
            isNestedScrollingEnabled = true
            addOnItemTouchListener(GridTouchListener(this@StickerPickerSheet, layoutManager))
        }

        // Cached JSON is parsed with Gson and bound at once; without the key, a fetch is started
        // with this sheet passed in.
        val prefs = reminderStore.preferences as SharedPreferences
        if (prefs.contains("server_sticker_info")) {
            val stored = prefs.getString("server_sticker_info", null)
            val info = if (stored != null) {
                Gson().fromJson<ServerStickerInfo>(stored, TypeReference<ServerStickerInfo>(ServerStickerInfo::class.java).getType()) as ServerStickerInfo?
            } else {
                null
            }
            bindStickerInfo(info!!)
        } else {
            reminderStore.fetchServerStickers(this@StickerPickerSheet)
        }

        // Paired with detach in onDestroy.
        stickerHelper.attach(requireContext(), this)
        return binding.root as CoordinatorLayout
    }

    /**
     * Marks any pending request inactive and cancels its network call before detaching the helper.
     */
    override fun onDestroy() {
        super.onDestroy()
        (reminderStore.pendingRequest as PendingRequest?)?.apply {
            isActive = false
            (call as NetworkCall).cancel()
        }
        stickerHelper.detach(requireContext())
    }

    /**
     * Drops the host reference, so a dismiss after detach does nothing.
     */
    override fun onDetach() {
        super.onDetach()
        stickerListener = null
    }

    /**
     * Acts only while a host is attached. The host must be an EditActivity; it applies the STICKER
     * option view, and if refreshOnDismiss is set it is also asked to show the timeline if empty.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        stickerListener?.let { listener ->
            val refresh = refreshOnDismiss
            val activity = listener as EditActivity
            activity.applyOptionView(Mode.STICKER)
            if (refresh) {
                activity.showTimelineIfEmpty()
            }
        }
    }

    var dismissPending     = false
    /**
     * Read at construction; selectedCategoryIndex is declared earlier and so is already
     * initialized, which makes this 0.
     */
    var initialSelection   = selectedCategoryIndex.get()
    var stickerListener: CreditLimitDialog? = null
    var refreshOnDismiss   = false

    val stickerHelper = StickerHelper(1)
    val reminderStore = FreeTrialReminderProvider(11)
}
