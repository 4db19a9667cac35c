/*
 * Editor screen for choosing the canvas aspect ratio from two tabbed lists, General and Social,
 * which share one RecyclerView. createContent builds the views and snapshots the view model's
 * current canvas as prevCanvasData. It then fills both lists, preselects the entry whose ratio id
 * matches the stored one, and wires up the tab listener and the item adapter. A pick goes through
 * select, which writes a new CanvasData straight into the view model and moves the shared
 * selectedItem reference, while onTabSelected swaps the adapter's list. Back writes the snapshot
 * back, and the snapshot survives recreation through the saved state.
 */
package canvas

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MultiViewAdapter
import app.binding.MultiLayoutBinding
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.editPage.EditorViewModel
import com.google.android.gms.internal.measurement.D1_2
import com.google.android.material.tabs.TabLayout
import appcontext.AppContextHolder
import app.gifmaker.editor.ItemSpacingDecoration
import app.editor.adapters.EditorItemAdapter
import app.editor.clicks.BaseEditFragment
import lazyinit.LazyFactory
import selection.OptionSelector
import providers.BindingInitializer
import app.media3.AspectRatio
import tabs.TabItem
import tabs.TabSelectedListener
import app.media2.VideoUtils
import java.util.concurrent.atomic.AtomicReference

class RatioPickerFragment : BaseEditFragment(), TabSelectedListener, OptionSelector {

    /**
     * Set in createContent and read by DeferredTabAction; touching it before createContent has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MultiLayoutBinding
    /**
     * Canvas value from when the picker opened, or the one restored from saved state;
     * isBackEnabled writes it back to undo any picks.
     */
    private lateinit var prevCanvasData: CanvasData
    private lateinit var generalRatioList: ArrayList<RatioItem>
    private lateinit var socialRatioList: ArrayList<RatioItem>
    /**
     * Resolved lazily; every use casts its value to EditorViewModel and works on its canvas field.
     */
    private val viewModel = LazyFactory.create(BindingInitializer(7, this))
    private val adapter = MultiViewAdapter(2)
    /**
     * The selected RatioItem, shared by reference with the EditorItemAdapter delegate; it can
     * belong to either list, not only the one on screen.
     */
    private val selectedItem = AtomicReference<Any?>()
    /**
     * Which list is shown; a tab's position and this enum's ordinal are kept equal.
     */
    private lateinit var currentRatioType: RatioType

    override fun getTitle(): String =
        getString(R.string.editor_title_canvas)

    override fun createContent(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val inflatedView = inflater.inflate(
            R.layout.layout_ratio_pick_fragment,
            viewGroup,
            false
        )

        // Each required view is checked in turn, and a missing one throws with its resource name
        // instead of returning a partial layout.
        val tabLayout: TabLayout? = D1_2.f(R.id.tL_ratios, inflatedView) as TabLayout?
        if (tabLayout != null) {

            val recyclerView: RecyclerView? = D1_2.f(R.id.rcv_ratios, inflatedView) as RecyclerView?
            if (recyclerView != null) {

                val divider: View? = D1_2.f(R.id.dv_divider, inflatedView)
                if (divider != null) {

                    val rootLayout: ConstraintLayout = inflatedView as ConstraintLayout
                    binding = MultiLayoutBinding(rootLayout, tabLayout, recyclerView, divider, 4)

                    // Reads the canvas value the view model holds right now; the cast requires
                    // that value to be a CanvasData.
                    val canvasData = (this.viewModel.value as EditorViewModel).canvas.d() as CanvasData
                    val ratioId = canvasData.ratioId
                    val ratio = canvasData.ratio

                    // A saved snapshot wins over the live value, so after recreation Back still
                    // restores the canvas from before the picker opened, not a ratio picked since.
                    val prevCanvas = savedInstanceState?.getParcelable<CanvasData>("prev_canvas")
                    this.prevCanvasData = prevCanvas ?: CanvasData(ratio, ratioId)

                    // The order of entries here sets the on-screen order and the indexes that the
                    // lookup below returns.
                    val generalList = ArrayList<RatioItem>()
                    val ratioItem1 = AspectRatio.Original
                    val someLabel = AppContextHolder.appContext().getString(R.string.ratio_original)
                    generalList.add(RatioItem(ratioItem1, someLabel, R.drawable.ic_icon_ratio_original))
                    val item1x1 = AspectRatio._1x1
                    generalList.add(RatioItem(item1x1, "1:1", R.drawable.ic_icon_ratio_square))
                    val item4x5 = AspectRatio._4x5
                    generalList.add(RatioItem(item4x5, "4:5", R.drawable.ic_icon_ratio_portrait_4_5))
                    val item5x4 = AspectRatio._5x4
                    generalList.add(RatioItem(item5x4, "5:4", R.drawable.ic_icon_ratio_landscape_4_5))
                    val item3x4 = AspectRatio._3x4
                    generalList.add(RatioItem(item3x4, "3:4", R.drawable.ic_icon_ratio_portrait_3_4))
                    val item4x3 = AspectRatio._4x3
                    generalList.add(RatioItem(item4x3, "4:3", R.drawable.ic_icon_ratio_landscape_3_4))
                    val item3x2 = AspectRatio._3x2
                    generalList.add(RatioItem(item3x2, "3:2", R.drawable.ic_icon_ratio_portrait_2_3))
                    val item9x16 = AspectRatio._9x16
                    generalList.add(RatioItem(item9x16, "9:16", R.drawable.ic_icon_ratio_landscape_2_3))
                    this.generalRatioList = generalList

                    val socialList = ArrayList<RatioItem>()
                    val itemInstaPost = AspectRatio.INSTAGRAM_POST
                    socialList.add(RatioItem(itemInstaPost, "Post", R.drawable.ic_icon_ratio_insta_post))
                    val itemInstaStory = AspectRatio.INSTAGRAM_STORY
                    socialList.add(RatioItem(itemInstaStory, "Story", R.drawable.ic_icon_ratio_insta_story))
                    val itemFbPost = AspectRatio.FB_POST
                    socialList.add(RatioItem(itemFbPost, "Post", R.drawable.ic_icon_ratio_facebook_post))
                    val itemFbCover = AspectRatio.FB_COVER
                    socialList.add(RatioItem(itemFbCover, "Cover", R.drawable.ic_icon_ratio_facebook_cover))
                    val itemFbEvent = AspectRatio.FB_EVENT_COVER
                    socialList.add(RatioItem(itemFbEvent, "EventCover", R.drawable.ic_icon_ratio_facebook_eventcover))
                    val itemFbAd = AspectRatio.FB_AD
                    socialList.add(RatioItem(itemFbAd, "EventCover", R.drawable.ic_icon_ratio_facebook_ad))
                    val itemTwHeader = AspectRatio.TWITTER_HEADER
                    socialList.add(RatioItem(itemTwHeader, "Twitterheader", R.drawable.ic_icon_ratio_twitter_cover))
                    val itemTwPost = AspectRatio.TWITTER_POST
                    socialList.add(RatioItem(itemTwPost, "TwitterPost", R.drawable.ic_icon_ratio_twitter_post))
                    val itemPinterest = AspectRatio.PINTEREST
                    socialList.add(RatioItem(itemPinterest, "Pinterest", R.drawable.ic_icon_ratio_pinterest_post))
                    val itemYtCover = AspectRatio.YOUTUBE_COVER
                    socialList.add(RatioItem(itemYtCover, "YoutubeCover", R.drawable.ic_icon_ratio_yt_cover))
                    val itemYtThumb = AspectRatio.YOUTUBE_THUMB
                    socialList.add(RatioItem(itemYtThumb, "YoutubeThumb", R.drawable.ic_icon_ratio_yt_thumb))
                    this.socialRatioList = socialList

                    // Defaults to the General tab with its first entry selected; this stays in
                    // place if the stored id matches no entry in either list.
                    val ratioTypeGeneral = RatioType.General
                    this.currentRatioType = ratioTypeGeneral
                    var currentList = currentRatioList()
                    val firstItem = currentList.get(0)
                    selectedItem.set(firstItem)

                    // Select the current ratio: look in the general list first, then in the social one
                    val generalRatios = generalRatioList
                    // Linear search by ratio id: the first match wins, and -1 means the id is
                    // absent.
                    var idx = 0
                    var generalFoundIndex = -1
                    val size = generalRatios.size
                    while (idx < size) {
                        val element = generalRatios.get(idx)
                        val elementId = element.ratio.id
                        if (ratioId == elementId) {
                            generalFoundIndex = idx
                            break
                        }
                        idx++
                    }
                    // Example: an id held only by the last social entry leaves generalFoundIndex
                    // at -1, the social search stops at 10, and the Social tab with that entry
                    // becomes current.
                    if (generalFoundIndex < 0) {
                        val socialRatios = socialRatioList
                        var idx = 0
                        var socialFoundIndex = -1
                        val size = socialRatios.size
                        while (idx < size) {
                            val element = socialRatios.get(idx)
                            val elementId = element.ratio.id
                            if (ratioId == elementId) {
                                socialFoundIndex = idx
                                break
                            }
                            idx++
                        }
                        if (socialFoundIndex >= 0) {
                            currentRatioType = RatioType.Social
                            currentList = currentRatioList()
                            selectedItem.set(currentList.get(socialFoundIndex))
                        }
                    } else {
                        // currentList still refers to the general list fetched above, so
                        // generalFoundIndex indexes it directly.
                        currentRatioType = ratioTypeGeneral
                        selectedItem.set(currentList.get(generalFoundIndex))
                    }

                    // Tabs are added in enum order, which lets onTabSelected map a tab position
                    // straight back to a RatioType.
                    val ratioTypeValues = RatioType.values()
                    for (value in ratioTypeValues) {
                        val newTabLayout = binding.firstView as TabLayout
                        val tabName = value._name
                        val tabItem = newTabLayout.j()
                        tabItem.setText(tabName)
                        newTabLayout.b(tabItem)
                    }
                    (binding.firstView as TabLayout).setTabRippleColor(null as ColorStateList?)
                    // The preselected type's ordinal equals its tab's position, because of the
                    // order the tabs were added in.
                    val currentTab = (binding.firstView as TabLayout).i(currentRatioType.ordinal)
                    (binding.firstView as TabLayout).m(currentTab, true)
                    (binding.firstView as TabLayout).a(this)
                    (binding.firstView as TabLayout).post(DeferredTabAction(this, 0))

                    (binding.secondView as RecyclerView).setAdapter(adapter)
                    // Hands the delegate the selectedItem reference itself rather than a copy of
                    // the current item.
                    val delegate = EditorItemAdapter(selectedItem, this)
                    adapter.addDelegate(delegate)

                    val spacing = ItemSpacingDecoration(VideoUtils.dpToPxInt(requireContext(), 30), 1)
                    (binding.secondView as RecyclerView).addItemDecoration(spacing)

                    // Shows whichever list the preselection chose, so a Social match opens on the
                    // Social items.
                    adapter.items = currentRatioList()
                    adapter.notifyDataSetChanged()

                    // Scrolls now, and again later through DeferredTabAction action 1 on the
                    // list's queue, after the pending view work has run.
                    scrollToSelectedTab()
                    (binding.secondView as RecyclerView).post(DeferredTabAction(this, 1))

                    val outerLayout = binding.group as ConstraintLayout
                    return outerLayout
                } else {
                    throw NullPointerException("Missing required view with ID: " + inflatedView.getResources().getResourceName(R.id.dv_divider))
                }
            } else {
                throw NullPointerException("Missing required view with ID: " + inflatedView.getResources().getResourceName(R.id.rcv_ratios))
            }
        } else {
            throw NullPointerException("Missing required view with ID: " + inflatedView.getResources().getResourceName(R.id.tL_ratios))
        }
    }

    /**
     * Undo on Back: writes the opening snapshot into the view model's canvas, which discards any
     * ratio picked since, and always allows leaving.
     */
    override fun isBackEnabled(): Boolean {
        val viewModelInstance = (this.viewModel.value as EditorViewModel).canvas
        viewModelInstance.setValue(this.prevCanvasData)
        return true
    }

    /**
     * No restore happens here, so the last value select wrote to the canvas remains.
     */
    override fun isDoneEnabled(): Boolean {
        return true
    }

    /**
     * Any type other than General yields the social list; the stored lists are returned as they
     * are, not copied.
     */
    fun currentRatioList(): List<Any?> {
        val currentRatio = currentRatioType
        if (currentRatio === RatioType.General) {
            return this.generalRatioList
        }
        return this.socialRatioList
    }

    /**
     * Scrolls the ratio list, not the tabs. indexOf gives -1 when the selection sits in the other
     * list, for example a General pick while Social is shown. That case, like index 0, scrolls to
     * the start, and nothing happens while no layout manager is attached.
     */
    fun scrollToSelectedTab() {
        val ratioList = currentRatioList()
        val selectedValue = selectedItem.get()
        val indexOf = ratioList.indexOf(selectedValue)
        val layoutManager = (binding.secondView as RecyclerView).layoutManager
        if (layoutManager != null) {
            if (indexOf > 0) {
                layoutManager.scrollToPosition(indexOf)
            } else {
                layoutManager.scrollToPosition(0)
            }
        }
    }

    /**
     * A position maps to a type only because tabs were added in RatioType.values() order. The
     * selection itself is not touched, so it may now lie in the hidden list.
     */
    override fun onTabSelected(tabItem: TabItem) {
        val position = tabItem.position
        val ratioTypes = RatioType.values()
        currentRatioType = ratioTypes[position]
        val updatedList = currentRatioList()
        adapter.items = updatedList
        adapter.notifyDataSetChanged()
        scrollToSelectedTab()
    }

    /**
     * Handles a pick at index in the shown list. Picking the current item again (the same
     * instance) only scrolls. Otherwise the new ratio value and id go straight into the view
     * model, so the edit applies before Done, and the old and new rows are both redrawn.
     */
    override fun select(index: Int, item: Any) {
        val ratioItem = item as RatioItem
        val ratio = ratioItem.ratio

        // Scrolls to the tapped row even when it is already the selection.
        val layoutManager = (binding.secondView as RecyclerView).layoutManager
        if (layoutManager != null) {
            layoutManager.scrollToPosition(index)
        }
        val selectedRatioItem = selectedItem.get()
        if (ratioItem !== selectedRatioItem) {
            val newRatioData = CanvasData(ratio.ratio, ratio.id)
            val viewModelInstance = (this.viewModel.value as EditorViewModel).canvas
            viewModelInstance.setValue(newRatioData)

            // The old selection's index has to be taken before the reference is replaced, or it
            // would find the new item instead.
            val listIndex = currentRatioList().indexOf(selectedItem.get())
            selectedItem.set(ratioItem)
            adapter.notifyItemChanged(listIndex)
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Persists the opening snapshot under the same key that createContent reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("prev_canvas", this.prevCanvasData)
        super.onSaveInstanceState(outState)
    }
}
