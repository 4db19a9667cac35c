/*
 * Lists video frames as RecyclerView items, keeping a parallel list that numbers the selected
 * frames in order. setFrames or renumber fill those numbers. onBindViewHolder turns them,
 * selectedIndex and colorList into a badge, a tint and an overlay, loads each thumbnail through
 * Glide, and attaches long-press, click and preview listeners for the bound position.
 * selectedIndex is shared state: a long press sets it to a frame type, and the drag callback
 * resets it to -2.
 */
package app.videoframes

import Ad.h_2
import I9.c_2
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.dispatch.LayoutHelpers
import app.dispatch2.PositionClickListener
import app.dispatch6.DelegatingHandler
import app.lorrelin.GlideGifFrameData as FrameCacheKey
import app.glide.GlideRequests
import app.media6.BitmapFrame
import app.ui2.BitmapDiskCache
import app.view.binding.ItemSwitchBinding
import callbacks.GradientItemHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.V
import com.bumptech.glide.c0
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.internal.measurement.D1_2
import editor.source.FrameData
import editor.source.SourceContainer
import holders.ContainerHolder
import com.bumptech.glide.load.engine.DiskCacheStrategy

class FrameAdapter(
    val sourceContainer: SourceContainer,
    val diskLruImageCache: BitmapDiskCache
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * FrameLongClickListener casts its target to FrameEditFragment to start a drag; while this is
     * null, a long press only updates the selection.
     */
    var touchHelperHost: DelegatingHandler? = null
    var selectionListener: EditController? = null
    /**
     * FramePreviewClickListener reads this; while it is null, tapping a frame's titleView does
     * nothing.
     */
    var fragmentHost: BitmapFrame? = null
    /**
     * -2 means no type is selected; otherwise it holds the FrameData.type of the long-pressed
     * frame.
     */
    var selectedIndex = -2
    var videoFrames: List<FrameData> = ArrayList()
    /**
     * One entry per frame: the 1-based rank of a selected frame among all selected frames, or -1
     * for an unselected one.
     */
    private val frameIndices: ArrayList<Int> = ArrayList()
    var colorList: List<Int> = emptyList()
    private val longClickHandler:GradientItemHolder = GradientItemHolder(10,this)
    private val containerHolder:ContainerHolder = ContainerHolder(this)

    /**
     * Replaces the list and rebuilds frameIndices from scratch. For example, selected flags [true,
     * false, true] give [1, -1, 2]; then every item redraws.
     */
    fun setFrames(frames: ArrayList<FrameData>
    ) {
        // The reference is stored, so FrameMoveCallback's swaps on videoFrames reorder this same
        // list.
        videoFrames = frames
        frameIndices.clear()
        var count = 0
        val size: Int = frames.size
        for (index in 0 until size) {
            if (videoFrames[index].selected) {
                frameIndices.add(++count)
            } else {
                frameIndices.add(-1)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Recomputes the numbers for the current order, for example after a drag. It writes by index,
     * so frameIndices must already hold an entry for every frame.
     */
    fun renumber() {

        var count = 0
        var idx = 0
        var size = videoFrames.size

        while (idx < size) {
            frameIndices[idx] = -1
            idx++
        }

        idx = 0
        size = videoFrames.size

        while (idx < size) {
            if (videoFrames[idx].selected) {
                frameIndices[idx] = ++count
            } else {
                frameIndices[idx] = -1
            }

            idx++
        }

        notifyDataSetChanged()

    }

    override fun getItemCount(): Int {
        return videoFrames.size
    }

    override fun getItemViewType(position: Int): Int {
        // every frame uses the same layout
        videoFrames[position]
        return 1
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderCast = (holder as FrameViewHolder)

        val frame = videoFrames[position]
        val selIndex = selectedIndex
        val renumb = frameIndices[position]
        val colors = colorList
        val bind = holderCast.binding
        val cache = diskLruImageCache

        if (!colors.isEmpty()) {
            val b = (bind.thumbView as View).background
            if (b != null) {
                // For example, type 5 with three colors picks colors[2]. Backgrounds of any other
                // drawable kind keep their colour.
                val color = colors[frame.type % colors.size]
                when (b) {
                    is GradientDrawable -> {
                        b.setColor(color)
                    }
                    is ShapeDrawable -> {
                        b.paint.color = color
                    }
                    is ColorDrawable -> {
                        b.color = color
                    }
                }
            }
        }

        if (renumb == -1) {
            (bind.thumbView as View).visibility = View.GONE
        } else {
            (bind.thumbView as TextView).text = renumb.toString()
            (bind.thumbView as View).visibility = View.VISIBLE
        }
        // The overlay stays hidden when nothing is selected (-2) or when the frame shares the
        // selected type, so during a long press only frames of other types are covered.
        if (selIndex == frame.type) {
            (bind.subtitleView as View).visibility = View.GONE
        } else if (selIndex == -2) {
            (bind.subtitleView as View).visibility = View.GONE
        } else {
            (bind.subtitleView as View).visibility = View.VISIBLE
        }

        // Asks for a square thumbnail of thumbSize (128) pixels on each side, keyed by the cache
        // and the frame's imageIndex.
        val options = RequestOptions().override(holderCast.thumbSize, holderCast.thumbSize)
        val crossFade = h_2(true)

        val v = bind.root
        val v2 = bind.thumbView
        val holderVal = v as ConstraintLayout
        val number = v2 as TextView

        val transitionOptions = c_2()
        transitionOptions.d = crossFade

        (Glide.with(holderVal.context) as GlideRequests)
            .asDrawable()
            .load(FrameCacheKey(cache, frame.imageIndex))
            .transition(transitionOptions)
            .V(DiskCacheStrategy.DATA)
            .c0(false)
            .apply(options)
            .into(bind.iconView as ImageView)

        // This runs after the checks above and overrides them: an unselected frame shows the
        // overlay and no badge, and a selected frame shows its badge.
        if (!frame.selected) {
            (bind.subtitleView as View).visibility = View.VISIBLE
            number.visibility = View.GONE
        } else number.visibility = View.VISIBLE

        // Each listener captures the position at bind time.
        holderVal.setOnLongClickListener(
            FrameLongClickListener(
                longClickHandler,
                holderCast,
                position))

        holderVal.setOnClickListener(
            PositionClickListener(
                containerHolder,
                position,
                4
            ))

        (bind.titleView as View).setOnClickListener(FramePreviewClickListener(holderCast.owner, position))


    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutHelpers.inflateLayout(
            parent,
            R.layout.item_switch,
            null,
            false)
        // If any required child lookup comes back null, a NullPointerException naming that
        // resource is thrown.
        val titleView = D1_2.f(R.id.titleView, inflater) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflater.resources.getResourceName(R.id.titleView)
            )
        val thumbView = D1_2.f(R.id.thumbView, inflater) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflater.resources.getResourceName(R.id.thumbView)
            )
        val iconView = D1_2.f(R.id.iconView, inflater) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflater.resources.getResourceName(R.id.iconView)
            )
        val subtitleView = D1_2.f(R.id.subtitleView, inflater) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflater.resources.getResourceName(R.id.subtitleView)
            )
        val binding = ItemSwitchBinding(inflater as ConstraintLayout, titleView, thumbView, iconView, subtitleView)
        return FrameViewHolder( this, binding, this )

    }


    /**
     * The per-frame numbers (one entry per frame, see [setFrames]); a task that inserts a frame
     * into the shown list inserts an entry here at the same index, so [renumber] stays aligned.
     */
    val items: ArrayList<Int>
        get() = frameIndices
}
