/*
 * Hosts a tab layout with a pager of GIF sources, and switches the activity's toolbar icon image
 * and clickability with the selected tab. Clicking a cloud item runs a ScaleType work item after a
 * short debounce. A URI later passed to onCloudGifDownloaded is posted to pendingEvents, where an
 * observer wrapping a CloudUpdateAction and tied to the view lifecycle handles it. A camera video
 * in cameraUri is loaded through the VideoPicker with a new BitmapFrame callback each time
 * onVideoPicked runs. The selected tab is saved in the bundle, and onDestroy cancels the running
 * subscription and clears the shared ObjectAdapter instance.
 */
package com.galdafen.droid.gifmaker.creategif.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import app.ui2.BaseFragment
import callbacks.CloudUpdateAction
import com.talletia.cloudgyf.ui.CloudGyfFragment
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.ui.CustomViewPager
import com.google.android.gms.internal.measurement.D1_2
import com.google.android.material.tabs.TabLayout
import app.media6.BitmapFrame
import helpers.FragmentHelper
import metadata.MetadataHolder
import app.obdelia.DialogCallback
import listeners.VideoPickListener
import observers.ObserverCallback
import processing.VideoPicker
import app.adapter2.ObjectAdapter
import subscriptions.Subscription
import app.ui.tabs.TabLayoutRunnable
import tabs.TabPagerAdapter
import tasks.ScaleType
import app.media2.VideoUtils
import adjustment.AdjustmentBinding

class GifFragment : BaseFragment(), TabLayout.OnTabSelectedListener,
    CloudGyfFragment.OnCloudGyfItemClickListener, VideoPickListener, DialogCallback {

    // ================= BINDING =================

    lateinit var binding: AdjustmentBinding

    // ================= STATE =================

    private val pendingEvents = MutableLiveData<Uri?>(null)

    private var isPreviewReady = false

    /**
     * Backing field for downloadRequest, which is cancelled in onDestroy.
     */
    private var subscription: Subscription? = null
    private val tabPositionKey = "tab_position"
    /**
     * Read from the bundle in onCreateView and applied only after the pager adapter is set.
     */
    var savedTabPosition = 0

    lateinit var tabs: Array<String>

    /**
     * Assigned in onCreateView only when the activity has img_right_side, and read on every tab
     * change.
     */
    lateinit var rightSideImageView: ImageView

    /**
     * Its callback is replaced on each camera load in onVideoPicked.
     */
    private val uriLoader = VideoPicker(null, this, 1)

    // ================= LOADER =================

    var pendingUri: Uri? = null
    /**
     * onVideoPicked loads a video only while this is non-null.
     */
    var cameraUri: Uri? = null

    override fun onVideoPicked() {
        cameraUri?.let { uri ->
            val helper = BitmapFrame(this)
            // Each load gets a new BitmapFrame, which replaces the previous callback.
            uriLoader.callback = helper
            uriLoader.loadVideo(uri, null, null)
        }
    }

    // ================= CLOUD CLICK =================

    override fun onCloudGyfItemClicked(name: String?, url: String?) {

        // A fresh holder for each click, shared by the work item and the observer below.
        val savedUri = MetadataHolder(0)

        val work = ScaleType(this, name, url, savedUri, 1)

        // ignore repeated clicks within 1.5 seconds
        val now = System.currentTimeMillis()
        val last = VideoUtils.lastSavedTime

        // For example, a click 1200 ms after the last saved time returns here, while one 1600 ms
        // after it goes on and becomes the new lastSavedTime. The timestamp lives in VideoUtils,
        // so the window is shared beyond this instance.
        if (last != null && now - last <= 1500) return

        VideoUtils.lastSavedTime = now

        // The observer is replaced on each run so it uses this click's holder and the current view
        // instead of stacking duplicates.
        pendingEvents.removeObservers(viewLifecycleOwner)
        // Cleared before observing, so the new observer receives null instead of the previous
        // click's URI.
        pendingEvents.value = null
        pendingEvents.observe(viewLifecycleOwner, ObserverCallback(CloudUpdateAction(5, this, savedUri)))

        // The work starts only after the observer is in place, so a URI posted through
        // onCloudGifDownloaded finds it.
        work.invoke()
    }

    // ================= TAB SELECTED =================

    override fun onTabSelected(tab: TabLayout.Tab) {

        (binding.pager as CustomViewPager).currentItem = tab.position

        (context?.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager?)?.hideSoftInputFromWindow(view?.windowToken, 2)

        // The keyboard is hidden on every tab change, with flag 2 (HIDE_NOT_ALWAYS). Tab 0 shows
        // the image icon and turns clicks off; every other tab shows the add icon and turns clicks
        // on.
        if ((binding.tabLayout as TabLayout).selectedTabPosition == 0) {
            rightSideImageView.setImageResource(R.drawable.ic_icon_image_33)
            rightSideImageView.isClickable = false
        } else {
            rightSideImageView.setImageResource(R.drawable.ic_icon_add2)
            rightSideImageView.isClickable = true
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    // ================= CREATE VIEW =================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        requireContext()
        FragmentHelper.prepare()

        // ⭐ restore tab state
        savedInstanceState?.let {
            // A bundle without the key keeps the default tab 0.
            if (it.containsKey(tabPositionKey)) {
                savedTabPosition = it.getInt(tabPositionKey)
            }
        }

        val view = inflater.inflate(R.layout.tabs, container, false)
        // Tracks which lookup failed, so the exception names the right view.
        var missingId = R.id.tab_layout
        val tabLayout = D1_2.f(R.id.tab_layout, view) as TabLayout?
        if (tabLayout != null) {
            missingId = R.id.view_pager
            val pager = D1_2.f(R.id.view_pager, view) as CustomViewPager?
            if (pager != null) {
                binding = AdjustmentBinding(view as LinearLayout, tabLayout, pager, 9)

                // A missing toolbar icon is swallowed here and leaves rightSideImageView
                // unassigned.
                try {
                    rightSideImageView = requireActivity().findViewById(R.id.img_right_side)
                } catch (e: Exception) {
                }

                tabs = resources.getStringArray(R.array.creation_tabs)

                // ================= TAB SETUP =================

                (binding.tabLayout as TabLayout).addOnTabSelectedListener(this)

                (binding.tabLayout as TabLayout).post(TabLayoutRunnable(this, 0))

                // Tabs are added unselected, so the setup does not trigger onTabSelected. The page
                // limit ends at the last tab's position: three titles give positions 0, 1 and 2,
                // so the limit ends at 2 and every page stays loaded.
                for (title in tabs) {
                    val tab = (binding.tabLayout as TabLayout).newTab()
                    tab.setText(title)
                    (binding.tabLayout as TabLayout).addTab(tab, false)
                    (binding.pager as CustomViewPager).offscreenPageLimit = tab.position
                }

                (binding.pager as CustomViewPager).adapter = TabPagerAdapter(childFragmentManager)

                // ⭐ restore tab/scroll AFTER adapter is set
                (binding.tabLayout as TabLayout).setScrollPosition(savedTabPosition, 0f, true)

                (binding.pager as CustomViewPager).post(TabLayoutRunnable(this, 1))

                return binding.root as LinearLayout
            }
        }
        // Reached only when one of the two view lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    // ================= LIFECYCLE =================

    override fun onDestroy() {
        super.onDestroy()

        // Stops any running load when the fragment goes away.
        subscription?.cancel()
        subscription = null

        // Clears the shared adapter so it does not outlive this fragment.
        if (ObjectAdapter.sharedInstance != null) ObjectAdapter.sharedInstance = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Reads the binding, so it depends on onCreateView having run.
        outState.putInt(
            tabPositionKey,
            (binding.tabLayout as TabLayout).selectedTabPosition
        )
        super.onSaveInstanceState(outState)
    }

    /** Set while a GIF run holds the fragment's actions; cancelling the run clears it. */
    var actionDisable = false

    /** The toolbar's info icon of the GIF tabs, handed over by the activity once this page shows. */
    var allGifTabView: ImageView? = null

    /** The running load that leaving the screen or cancelling its dialog stops (the dialog's name for it). */
    var downloadRequest: Subscription?
        get() = subscription
        set(value) {
            // Replaces the held subscription without cancelling the previous one.
            subscription = value
        }

    /** A cloud GIF's file arrived: it goes to the pending events, whose observer processes it. */
    fun onCloudGifDownloaded(uri: Uri) {
        // LiveData.setValue must be called on the main thread, and the observer runs only while
        // the view lifecycle is active.
        pendingEvents.value = uri
    }
}
