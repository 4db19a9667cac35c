/*
 * Builds a collapsible tag picker in which two RecyclerViews, tagList and the flexbox-based
 * tagListForFlexBox, share one TagAdapter, and only one of them is visible at a time. Tapping the
 * arrow switches between them by animating this view's layout height and rotating the arrow. The
 * collapsed and betweenAnimation flags decide what a tap does and whether it is ignored. All
 * wiring happens in onFinishInflate, which must run before setTagItems, getTagItem or an item
 * click, because tagAdapter is lateinit. Item clicks scroll both lists, collapse an expanded view
 * and then notify the outside listener.
 */
package com.talletia.cloudgyf.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.talletia.cloudgyf.DebouncingClickListener
import com.talletia.cloudgyf.R
import com.talletia.cloudgyf.dpToPx
import com.talletia.cloudgyf.ui.SafeFlexboxLayoutManager
import com.talletia.cloudgyf.ui.itemDecor.EqualSpacingItemDecoration
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.JustifyContent

class TagView : ConstraintLayout, TagAdapter.OnItemClickListener {

    /**
     * These lazy lookups resolve on first use and find the children that init inflates from
     * cloudgyf_view_tag.
     */
    private val tagList: RecyclerView by lazy { findViewById<RecyclerView>(R.id.tagList) }
    private val tagListForFlexBox: RecyclerView by lazy { findViewById<RecyclerView>(R.id.tagListForFlexbox) }
    private val arrow: ImageView by lazy { findViewById<ImageView>(R.id.downArraowIV) }
    /**
     * The height constants are in dp and are converted with dpToPx wherever they are used.
     */
    private val DEFAULT_EXPAND_HEIGHT = 400
    private val DEFAULT_COLLAPSE_HEIGHT = 48

    /**
     * Starts true, which matches onFinishInflate hiding the flexbox list; expand and collapse flip
     * it as soon as their animation starts, not when it ends.
     */
    private var collapsed = true
    /**
     * Set only between animation start and end; only arrow taps check it, so direct calls to
     * expandTagListView or collapseTagListView are not blocked by it.
     */
    private var betweenAnimation = false
    private val animationDuration = 300L



    private var onTagItemClickListener: OnTagItemClickListener? = null
    private var onTagViewExpandListener: OnTagViewExpandListener? = null
    private var onTagViewCollapseListener: OnTagViewCollapseListener? = null

    interface OnTagItemClickListener {
        fun onTagItemClicked(position: Int)
    }

    interface OnTagViewExpandListener {
        fun onTagViewExpanded()
    }

    interface OnTagViewCollapseListener {
        fun onTagViewCollapsed()
    }

    private lateinit var tagAdapter: TagAdapter

    /**
     * Rotates to an absolute angle (180 when expanded, 0 when collapsed), so repeated calls with
     * the same value leave the arrow where it is.
     */
    private fun getFlexViewHolderBtnAnimation(downArraowIV : ImageView, rotation: Float){
        downArraowIV.animate().rotation(rotation).setInterpolator(LinearInterpolator()).duration = animationDuration
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) { init(context, attrs) }

    private fun init(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.cloudgyf_view_tag, this)
        // A view built in code gets no onFinishInflate call, so its setup runs here.
        if (attrs == null) onFinishInflate()
    }

    /**
     * The shared adapter makes one index valid in both lists; scrollToPosition jumps without
     * animation.
     */
    private fun selectedItemScrollToPosition() {
        tagList.layoutManager?.scrollToPosition(tagAdapter.getSelectedPosition())
        tagListForFlexBox.layoutManager?.scrollToPosition(tagAdapter.getSelectedPosition())
    }

    fun collapseTagListView() {
        if (collapsed)
            return
        onTagViewCollapseListener?.onTagViewCollapsed()
        // Shrinks from the current measured height to 48dp; the flexbox list stays visible while
        // shrinking and is swapped for tagList only in onAnimationEnd.
        ValueAnimator.ofInt(measuredHeight, context.dpToPx(DEFAULT_COLLAPSE_HEIGHT)).apply {
            addUpdateListener { valueAnimator ->
                (layoutParams).also {
                    // Each frame writes the new height and reassigns layoutParams so the layout is
                    // requested again.
                    it.height = valueAnimator.animatedValue as Int
                    layoutParams = it
                }
            }
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {
                    betweenAnimation = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    tagListForFlexBox.visibility = INVISIBLE
                    tagList.visibility = VISIBLE
                    betweenAnimation = false
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            duration = animationDuration
            start()
        }
        // Set immediately so a second call during the animation returns early.
        collapsed = true
        getFlexViewHolderBtnAnimation(arrow, 0f)
    }

    fun expandTagListView() {
        if (!collapsed)
            return
        onTagViewExpandListener?.onTagViewExpanded()
        // 父布局高度的三分之二，无法取得时使用默认高度
        val expandedHeight = parent?.let { viewParent -> if (viewParent is View) (viewParent.height - viewParent.height / 3).let { if (it <= 0) context.dpToPx(DEFAULT_EXPAND_HEIGHT) else it } else context.dpToPx(DEFAULT_EXPAND_HEIGHT) } ?: run { context.dpToPx(DEFAULT_EXPAND_HEIGHT) }
        ValueAnimator.ofInt(measuredHeight, expandedHeight).apply {
            addUpdateListener { valueAnimator ->
                (layoutParams).also {
                    it.height = valueAnimator.animatedValue as Int
                    layoutParams = it
                }
            }
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {
                    betweenAnimation = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    betweenAnimation = false
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            // The lists swap before the animation starts, so the flexbox grid is visible while the
            // view grows.
            tagList.visibility = INVISIBLE
            tagListForFlexBox.visibility = VISIBLE
            duration = animationDuration
            start()
        }
        collapsed = false
        getFlexViewHolderBtnAnimation(arrow, 180f)
    }

    /**
     * Returns the adapter's item as Any, so the caller has to cast it.
     */
    fun getTagItem(position: Int): Any {
        return tagAdapter.getItem(position)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // SPACE_AROUND spreads the tags across each flex line, standing in for the spacing
        // decoration that only tagList gets.
        val flexboxLayoutManager = CustomFlexboxLayoutManager(context)
        flexboxLayoutManager.justifyContent =
            JustifyContent.SPACE_AROUND // 对齐方式：项目两侧间距相等
        flexboxLayoutManager.alignItems =
            AlignItems.STRETCH // 项目在交叉轴上对齐：拉伸
        tagListForFlexBox.layoutManager = flexboxLayoutManager
        arrow.setOnClickListener(object : DebouncingClickListener() {
            override fun onClicked(v: View) {
                if(betweenAnimation)
                    return
                if (collapsed) {
                    expandTagListView()
                } else {
                    collapseTagListView()
                }
            }
        })
        // One adapter instance backs both lists, so setTagItems updates both at once.
        tagAdapter = TagAdapter()
        tagList.addItemDecoration(EqualSpacingItemDecoration(context.dpToPx(10), 0))
        tagList.adapter = tagAdapter
        tagListForFlexBox.adapter = tagAdapter
        // Starts in the collapsed layout with only tagList showing.
        tagListForFlexBox.visibility = INVISIBLE
        tagAdapter.setOnItemClickListener(this)
        // A clickable view consumes touches on its own area instead of letting them pass to views
        // beneath it.
        isClickable = true
    }


    /**
     * Scrolls to the adapter's getSelectedPosition rather than the position argument, then
     * collapses, then forwards the clicked position.
     */
    override fun onItemClicked(position: Int) {
        selectedItemScrollToPosition()
        if(!collapsed)
            collapseTagListView()
        onTagItemClickListener?.onTagItemClicked(position)
    }



    /**
     * Replaces the default smooth scroll so the target item is scrolled to the start of the list;
     * the recyclerView argument is force-unwrapped.
     */
    internal inner class CustomFlexboxLayoutManager(context: Context) :
        SafeFlexboxLayoutManager(context) {
        override fun smoothScrollToPosition(
            recyclerView: RecyclerView?,
            state: RecyclerView.State?,
            position: Int
        ) {

            // 自定义SmoothScroller，滚动至目标Item的位置
            val smoothScroller = TopSnappedSmoothScroller(recyclerView!!.context)
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }

        inner class TopSnappedSmoothScroller(context: Context) :
            LinearSmoothScroller(context) {
            /**
             * The scroll direction comes from the enclosing flexbox layout manager.
             */
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                return this@CustomFlexboxLayoutManager
                    .computeScrollVectorForPosition(targetPosition)
            }

            override fun getVerticalSnapPreference(): Int {
                // 让滚动容器滚动至显示Item头部的位置
                return SNAP_TO_START
            }
        }
    }

    /**
     * Needs onFinishInflate to have run first, since tagAdapter is lateinit.
     */
    fun setTagItems(items: List<Any>) {
        tagAdapter.setItems(items)
    }

    fun setOnTagItemClickListener(onTagItemClickListener: OnTagItemClickListener?) {
        this.onTagItemClickListener = onTagItemClickListener
    }

    fun setOnTagViewExpandListener(onTagViewExpandListener: OnTagViewExpandListener?) {
        this.onTagViewExpandListener = onTagViewExpandListener
    }

    fun setOnTagViewCollapseListener(onTagViewCollapseListener: OnTagViewCollapseListener?) {
        this.onTagViewCollapseListener = onTagViewCollapseListener
    }

    /**
     * A ColorDrawable whose intrinsic width and height are both size pixels, unlike a plain
     * ColorDrawable, which reports no intrinsic size.
     */
    inner class CustomColorDrawable(private val size: Int, color: Int) :
        ColorDrawable(color) {

        override fun getIntrinsicHeight(): Int {

            return size
        }

        override fun getIntrinsicWidth(): Int {

            return size
        }
    }
}
