/*
 * Runs one RecyclerView adapter for several unrelated lists. Each constructor fixes viewKind and
 * stores its arguments in the untyped source and items fields. Every override then switches on
 * that kind to cast those fields back, count rows, inflate a layout into a binding and holder, and
 * fill it. Kinds 0, 1 and 3 to 8 inflate their own layouts and check that the required child views
 * exist; on bind they set text, images or click listeners, some of which point back to this
 * adapter. Kind 2 keeps an AdapterDelegatesManager in source that addDelegate fills, and routes
 * view types, creation, binding and lifecycle calls to the delegate registered for each view type.
 * Each branch casts without checking, so the stored values must match the kind.
 */
package app.adapters

import com.galdafen.droid.gifmaker.R
import app.editor.adapters.ClickActionListener
import app.binding.TextCardBinding
import app.binding.TitledImageBinding
import app.ui2.BitmapDiskCache
import app.cache.CacheStrategyOption
import adjustment.AdjustmentBinding
import app.dispatch2.PositionClickListener
import collection.ViewTypeArray
import delegates.AdapterDelegate
import delegates.AdapterDelegatesManager
import Ad.h_2 as ImageTransitionFactory
import editor.source.FrameData
import app.lorrelin.GlideGifFrameData as DiskCacheModel
import app.glide.GlideRequests
import app.ui.sheet.CardViewHolder
import app.ui.sheet.HistoryItemClickListener
import app.ui.sheet.RowViewHolder
import app.view.binding.ThumbnailBinding as IconLabelBinding
import app.view.binding.TwoTextBinding
import app.menu.MenuFragment
import app.menu.MenuItemHolder
import menudata.OptionItem
import app.viewbinding.ItemFpsBinding
import picker.PickerListener
import gif.ui.PlaceholderHolder
import com.bumptech.glide.request.RequestOptions
import app.gifmaker.share.ShareItem
import app.gifmaker.share.ShareItemViewHolder
import app.sticker2.StickerEditItemModel
import app.sticker2.TrimViewHolder
import wellevex.ui.SuggestionItem
import suggestions.SuggestionViewHolder
import app.gifmaker.adconfig.TaggedWrapper
import text.StringFormatter
import I9.c_2 as ImageTransitions
import app.dispatch.LayoutHelpers
import com.galdafen.droid.gifmaker.aiGifGenerator.data.Keyword
import com.galdafen.droid.gifmaker.aiGifGenerator.data.SearchData
import com.bumptech.glide.Glide
import com.bumptech.glide.K
import com.bumptech.glide.N
import com.bumptech.glide.Q
import com.bumptech.glide.V
import com.bumptech.glide.c
import com.bumptech.glide.c0
import com.bumptech.glide.d0
import com.bumptech.glide.f
import com.bumptech.glide.p
import com.bumptech.glide.x
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.gms.internal.ads.ShareSheet
import com.google.android.gms.internal.measurement.D1_2
import com.google.android.gms.internal.play_billing.s1_2
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * One adapter class serving several lists; [viewKind] selects how items are counted,
 * created and bound. Kind 2 hands everything to an [AdapterDelegatesManager].
 */
class MultiViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set once by a constructor and read by every override. The typed constructors give kinds 0,
     * 1, 3, 4, 5, 6 and 8. The Int constructor accepts any number, so it is the only way to reach
     * kinds 2 and 7.
     */
    val viewKind: Int
    /**
     * Holds the cache for kind 0, the row list for kinds 1, 5 and 8, and the PickerListener for
     * kind 6. For Int-constructed kinds other than 7 it holds the AdapterDelegatesManager. The
     * count, create and bind branches cast it back to exactly these types.
     */
    var source: Any? = null
    /**
     * Holds the row list for kinds 0, 3, 4 and 6, and for kinds 2 and 7 once assigned from
     * outside. For kinds 1, 5 and 8 it holds the listener or fragment instead, so those kinds
     * count and bind from source.
     */
    var items: Any? = null

    /**
     * Kind 0 keeps the disk cache in source, where FrameViewHolder rows later read it through
     * their adapter reference. A null frames list shows zero rows instead of failing.
     */
    constructor(diskLruImageCache: BitmapDiskCache, frames: ArrayList<*>?) {
        this.viewKind = 0
        this.source = diskLruImageCache
        this.items = frames
    }

    /**
     * Keywords are bound as RowViewHolder rows; each entry must be a Keyword or the bind cast
     * fails.
     */
    constructor(keywords: ArrayList<Keyword>) {
        this.viewKind = 4
        this.items = keywords
        this.source = null
    }

    /**
     * Entries are cast to SearchData at bind time, so every element of this list must be one.
     */
    constructor(histories: List<*>) {
        this.viewKind = 3
        this.items = histories
        this.source = null
    }

    /**
     * Starts with an empty ArrayList that the adapter owns, so rows arrive later through setItems,
     * which relies on that list being mutable.
     */
    constructor(onItemClickListener: PickerListener?) {
        this.viewKind = 6
        this.source = onItemClickListener
        this.items = ArrayList<Any?>()
    }

    /**
     * For kind 7, source and items both stay null, so items must be given an ArrayList of
     * StickerEditItemModel before the list is laid out. Any other number gets a fresh
     * AdapterDelegatesManager with an empty ViewTypeArray, which addDelegate then fills.
     */
    constructor(kind: Int) {
        this.viewKind = kind
        when (kind) {
            7 -> {
            }

            else -> {
                val adapterDelegates = AdapterDelegatesManager()
                adapterDelegates.delegates = ViewTypeArray(0)
                this.source = adapterDelegates
            }
        }
    }

    /**
     * The roles are swapped compared with most kinds: the share list goes into source and the
     * ShareSheet into items, which is why kind 5 counts and binds from source.
     */
    constructor(shareItemList: ArrayList<*>, onShareItemClickListener: ShareSheet) {
        this.viewKind = 5
        this.source = shareItemList
        this.items = onShareItemClickListener
    }

    /**
     * As with kind 5, the suggestion list lives in source and the listener in items.
     */
    constructor(suggestions: ArrayList<*>, listener: TaggedWrapper?) {
        this.viewKind = 1
        this.source = suggestions
        this.items = listener
    }

    /**
     * The menu options list lives in source and the fragment in items; kind 8 is built by the
     * fallback branches of onCreateViewHolder and onBindViewHolder.
     */
    constructor(items: ArrayList<*>, onItemClickListener: MenuFragment) {
        this.viewKind = 8
        this.source = items
        this.items = onItemClickListener
    }

    /**
     * Kinds 0 and 2 report zero rows while items is still null. The other kinds cast without a
     * null check, so their list must already be present.
     */
    override fun getItemCount(): Int {
        return when (viewKind) {
            0 -> {
                val list = items as List<*>?
                list?.size ?: 0
            }

            1 -> {
                (source as ArrayList<*>).size
            }

            2 -> {
                val list = items as List<*>?
                list?.size ?: 0
            }

            3 -> {
                (items as List<*>).size
            }

            4 -> {
                (items as List<*>).size
            }

            5 -> {
                (source as ArrayList<*>).size
            }

            6 -> {
                (items as ArrayList<*>).size
            }

            7 -> {
                (items as ArrayList<*>).size
            }

            else -> (source as ArrayList<*>).size
        }
    }

    /**
     * Only kind 2 computes view types. Every other kind falls back to RecyclerView's default of 0,
     * so their creation branches ignore viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewKind) {
            2 -> {
                val manager = source as AdapterDelegatesManager
                val dataSource = items
                val delegates = manager.delegates
                // With no items list the delegates cannot be asked at all, so this fails before
                // the loop.
                if (dataSource == null) {
                    throw NullPointerException("Items datasource is null!")
                }
                val count = delegates.size()
                // The first registered delegate that accepts the item decides the view type.
                for (index in 0 until count) {
                    if ((delegates.valueAt(index) as AdapterDelegate).a(position, dataSource)) {
                        return delegates.keyAt(index)
                    }
                }
                // When items is a List, the message includes the item itself. A null entry at that
                // position makes the !! throw before the message is built.
                val message = if (dataSource is List<*>)
                    "No AdapterDelegate added that matches item=" + dataSource[position]!!.toString() +
                        " at position=" + position + " in data source"
                else
                    "No AdapterDelegate added for item at position=" + position + ". items=" + dataSource
                throw NullPointerException(message)
            }

            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewKind) {
            2 -> {
                // The incoming viewType is a key returned by getItemViewType, so a null here means
                // nothing is registered under that key.
                val delegate = (source as AdapterDelegatesManager).getDelegateForViewType(viewType)
                if (delegate == null) {
                    throw NullPointerException(s1_2.h(viewType, "No AdapterDelegate added for ViewType "))
                }
                return delegate.onCreateViewHolder(parent)
            }

            3 -> {
                val view = LayoutHelpers.inflate(parent, R.layout.card_search_history, parent, false)
                // missingId always names the lookup being tried, so the exception reports the
                // first required child that came back null. For example, it reports label_text
                // when the button exists but the label does not.
                var missingId = R.id.delete_history_button
                val imageView = D1_2.f(R.id.delete_history_button, view) as AppCompatImageView?
                if (imageView != null) {
                    missingId = R.id.label_text
                    val textView = D1_2.f(R.id.label_text, view) as AppCompatTextView?
                    if (textView != null) {
                        val cardView = view as CardView
                        // The image view is passed before the text view, matching
                        // onBindViewHolder, which reads the image from primaryView and the label
                        // from secondaryView.
                        val binding = AdjustmentBinding(cardView as ViewGroup, imageView as Any, textView as Any, 6)
                        return CardViewHolder(binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            4 -> {
                val binding = TextCardBinding.inflate(LayoutInflater.from(parent.context), parent)
                // SearchSuggestionViewHolder
                return RowViewHolder(binding)
            }

            5 -> {
                // ShareActionViewHolder
                val view = LayoutHelpers.inflate(parent, R.layout.item_share_option, parent, false)
                // Same lookup order as kind 3, first item_icon then name_text. The holder also
                // receives this adapter.
                var missingId = R.id.item_icon
                val imageView = D1_2.f(R.id.item_icon, view) as ImageView?
                if (imageView != null) {
                    missingId = R.id.name_text
                    val textView = D1_2.f(R.id.name_text, view) as AppCompatTextView?
                    if (textView != null) {
                        val layout = view as LinearLayout
                        val binding = IconLabelBinding(layout, imageView, textView, 1)
                        return ShareItemViewHolder(this, binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            6 -> {
                val view = LayoutHelpers.inflate(parent, R.layout.item_placeholder_text, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val textView = view as TextView
                // The root TextView fills both text slots of the binding, so both slots refer to
                // one widget.
                val binding = TwoTextBinding(textView, textView, 0)
                // placeholderHolder
                return PlaceholderHolder(binding)
            }

            7 -> {
                // Inflated with a null root, so the layout parameters on the layout's root element
                // are not applied from a parent.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_trim_option, null, false)
                var missingId = R.id.trim_option_icon
                val imageView = D1_2.f(R.id.trim_option_icon, view) as ImageView?
                if (imageView != null) {
                    missingId = R.id.trim_option_label
                    val textView = D1_2.f(R.id.trim_option_label, view) as TextView?
                    if (textView != null) {
                        val layout = view as ConstraintLayout
                        // Unlike kind 3, the text view comes before the image view here, which is
                        // why binding reads the label from primaryView and the icon from
                        // secondaryView.
                        val binding = AdjustmentBinding(layout, textView, imageView, 17)
                        return TrimViewHolder(binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            0 -> {
                val view = LayoutHelpers.inflate(parent, R.layout.item_frame_photo, parent, false)
                val photoView = D1_2.f(R.id.photo_view, view) as PhotoView?
                if (photoView == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.photo_view))
                }
                val layout = view as ConstraintLayout
                val binding = ItemFpsBinding(layout, photoView, 10)
                // photoViewHolder
                return FrameViewHolder(this, binding)
            }

            1 -> {
                val view = LayoutHelpers.inflate(parent, R.layout.card_suggestion, parent, false)
                var missingId = R.id.item_icon
                // The icon view must exist but is not kept; only the root layout and the label go
                // into the binding.
                if (D1_2.f(R.id.item_icon, view) as AppCompatImageView? != null) {
                    missingId = R.id.label_text
                    val textView = D1_2.f(R.id.label_text, view) as AppCompatTextView?
                    if (textView != null) {
                        val layout = view as ConstraintLayout
                        val binding = TextCardBinding(layout, textView, 3)
                        // suggestionViewHolder
                        return SuggestionViewHolder(binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                // menuViewHolder
                val view = LayoutHelpers.inflate(parent, R.layout.item_menu_option, parent, false)
                // Reached for kind 8 and for any other kind without its own branch above; the
                // holder receives this adapter too.
                var missingId = R.id.menu_icon
                val imageView = D1_2.f(R.id.menu_icon, view) as ImageView?
                if (imageView != null) {
                    missingId = R.id.title_text
                    val textView = D1_2.f(R.id.title_text, view) as TextView?
                    if (textView != null) {
                        val layout = view as LinearLayout
                        val binding = TitledImageBinding(layout, imageView, textView, 0)
                        return MenuItemHolder(this, binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewKind) {
            0 -> {
                val imageHolder = holder as FrameViewHolder
                // A null list or a null entry at this position makes the !! throw, so every frame
                // row needs a FrameData.
                val photo = ((items as List<*>?)?.get(position) as FrameData?)!!

                val requestOptions = RequestOptions()
                    .override(512, 512)
                val transitionFactory = ImageTransitionFactory(true)

                with(imageHolder.binding) {
                    (this.contentView as PhotoView).apply {
                        // The zoom range of 1× to 7× is set again on every bind, not only when the
                        // view is created.
                        minimumScale = 1f
                        maximumScale = 7f
                        val requests = Glide.with((this@with.container as ConstraintLayout).context) as GlideRequests

                        // The load model pairs the shared BitmapDiskCache with the frame's
                        // imageIndex, so rows differ only by that index while reading from one
                        // cache.
                        val request = requests
                            .asDrawable()
                            .Q(DiskCacheModel(
                                imageHolder.adapter.source as BitmapDiskCache,
                                photo.imageIndex,
                            ))
                        request.d0(ImageTransitions().apply {
                            this.d = transitionFactory
                        })
                            .V(CacheStrategyOption.DEFAULT)
                            .c0(false)
                            .K(this)
                    }
                }
            }

            1 -> {
                val holder = holder as SuggestionViewHolder
                // Each kind passes a different action number to ClickActionListener: 4 here, 5 for
                // keywords and 9 for trim options. Only this kind also passes the position.
                val item = (source as ArrayList<*>)[position] as SuggestionItem

                with(holder.binding) {
                    this.label.apply {
                        text = item.text
                        setOnClickListener(
                            ClickActionListener(
                                position,
                                4,
                                this@MultiViewAdapter,
                                item
                            )
                        )
                    }
                }
            }

            2 -> {
                (source as AdapterDelegatesManager).onBindViewHolder(items, position, holder, null)
            }

            3 -> {
                // The card tap and the image tap both build a HistoryItemClickListener for the
                // same item. They differ only in the last argument: 0 for the card and 1 for the
                // image view.
                val holder = holder as CardViewHolder
                val item = (items as List<*>)[position] as SearchData

                // Builds the card text in three parts. First comes the search text, passed through
                // concat with an empty prefix. A newline follows only when text is present and
                // keywords is non-empty. Then come the keyword names, where each name after the
                // first goes through concat with a comma prefix. With text null and keywords [a,
                // b], no newline is added, a is appended as is and b goes through concat. With
                // text present and an empty list, only the text appears.
                val historyBody = buildString {
                    item.text?.let {
                        append(LayoutHelpers.concat("", it))
                    }

                    item.keywords?.let { keywords ->
                        if (keywords.isNotEmpty()) {
                            if (item.text != null) {
                                append("\n")
                            }

                            var first = true

                            for (keyword in keywords) {
                                append(
                                    if (first) keyword.name else LayoutHelpers.concat(
                                        ", ",
                                        keyword.name
                                    )
                                )
                                // first turns false after the first keyword, so only the leading
                                // name skips the separator.
                                first = false
                            }
                        }
                    }
                }

                (holder.binding.secondaryView as AppCompatTextView).text = historyBody
                (holder.binding.container as CardView).setOnClickListener(
                    HistoryItemClickListener(
                        this@MultiViewAdapter,
                        item,
                        0
                    )
                )
                (holder.binding.primaryView as AppCompatImageView).setOnClickListener(
                    HistoryItemClickListener(
                        this@MultiViewAdapter,
                        item,
                        1
                    )
                )
            }

            4 -> {
                val holder = holder as RowViewHolder
                // Keywords come from items, and the whole container, not just the label, takes the
                // click.
                val item = (items as List<*>)[position] as Keyword

                with(holder.binding) {
                    label.text = item.name
                    container.setOnClickListener(
                        ClickActionListener(
                            5,
                            this@MultiViewAdapter,
                            item
                        )
                    )
                }
            }

            5 -> {
                val holder = holder as ShareItemViewHolder
                // Rows come from source. The label shows the share option's mediumName and the
                // icon a drawable resource id.
                val item = (source as ArrayList<*>)[position] as ShareItem
                holder.binding.labelView.text = item.shareOption.mediumName
                holder.binding.iconView.setImageResource(item.iconRes)
            }

            6 -> {
                val holder = holder as PlaceholderHolder
                // Entries must be CharSequence. The click listener gets this adapter, the position
                // and action number 3.
                val item = (items as ArrayList<*>)[position] as CharSequence

                holder._binding.secondText.setText(item)
                holder._binding.firstText.setOnClickListener(PositionClickListener(this, position, 3))
            }

            7 -> {
                // The entry is cast to StickerEditItemModel on each read, so a different type at
                // this position fails on the image line.
                val holder = holder as TrimViewHolder
                (items as ArrayList<*>)[position]

                (holder.binding.secondaryView as ImageView).setImageResource(
                    ((items as ArrayList<*>)[position] as StickerEditItemModel).imageId
                )
                // The click listener receives the holder itself rather than the item model, while
                // the image and name come from the model at this position.
                with(holder) {
                    (this.binding.primaryView as TextView).setText(
                        ((items as ArrayList<*>)[position] as StickerEditItemModel).name
                    )

                    (binding.container as ConstraintLayout).setOnClickListener(
                        ClickActionListener(
                            9,
                            this@MultiViewAdapter,
                            holder
                        )
                    )
                }
            }

            else -> {
                // The row's OptionItem is read from source twice: once for the icon handed to the
                // Glide chain with CacheStrategyOption.DEFAULT, and once for the title.
                val holder = holder as MenuItemHolder
                with(holder.binding) {
                    Glide.with(this.icon)
                        .c()
                        .N(((source as ArrayList<*>)[position] as OptionItem<*>).icon)
                        .f(CacheStrategyOption.DEFAULT)
                        .x(true)
                        .K(this.icon)

                    this.labelText.setText(((source as ArrayList<*>)[position] as OptionItem<*>).title)
                }
            }
        }
    }

    /**
     * For every kind except 2, RecyclerView's default implementation calls the two-argument
     * onBindViewHolder, so a payload update still rebinds the whole row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (viewKind) {
            2 -> {
                (source as AdapterDelegatesManager).onBindViewHolder(items, position, holder, payloads)
            }

            else -> {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return when (viewKind) {
            2 -> {
                // Returning false tells RecyclerView not to recycle this view. Before that, the
                // holder's view type must still map to a registered delegate or this throws.
                if ((source as AdapterDelegatesManager).getDelegateForViewType(holder.itemViewType) == null) {
                    throw NullPointerException(
                        "No delegate found for " + holder + " for item at position = " + holder.getAdapterPosition() + " for viewType = " + holder.itemViewType)
                } else {
                    false
                }
            }
            else -> super.onFailedToRecycleView(holder)
        }
    }

    /**
     * For kind 2 this only confirms that a delegate is registered for the holder's view type,
     * throwing otherwise; super is not called.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when (viewKind) {
            2 -> {
                if ((source as AdapterDelegatesManager).getDelegateForViewType(holder.itemViewType) == null) {
                    throw NullPointerException(
                        "No delegate found for " + holder + " for item at position = " + holder.getAdapterPosition() + " for viewType = " + holder.itemViewType)
                }
            }
            else -> super.onViewAttachedToWindow(holder)
        }
    }

    /**
     * Mirrors the attach check for detachment: kind 2 only verifies the delegate and skips super.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (viewKind) {
            2 -> {
                if ((source as AdapterDelegatesManager).getDelegateForViewType(holder.itemViewType) == null) {
                    throw NullPointerException(
                        "No delegate found for " + holder + " for item at position = " + holder.getAdapterPosition() + " for viewType = " + holder.itemViewType)
                }
            }
            else -> super.onViewDetachedFromWindow(holder)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (viewKind) {
            // Calls super first, then passes the holder's PhotoView to p on the GlideRequests for
            // its context. The cast assumes every row of this kind is a FrameViewHolder.
            0 -> {
                super.onViewRecycled(holder)
                (Glide.with(holder.itemView.context) as GlideRequests).p((holder as FrameViewHolder).binding.contentView as PhotoView)
            }
            // Kind 2 hands the holder to the delegate for its view type and does not call super.
            2 -> {
                val delegate = (source as AdapterDelegatesManager).getDelegateForViewType(holder.itemViewType)
                if (delegate == null) {
                    throw NullPointerException(
                        "No delegate found for " + holder + " for item at position = " + holder.getAdapterPosition() + " for viewType = " + holder.itemViewType)
                } else {
                    delegate.d(holder)
                }
            }
            // Only kind 8 gets this branch. Any other kind that is built with the menu layout in
            // onCreateViewHolder takes the plain super path here.
            8 -> {
                val menuHolder = holder as MenuItemHolder
                super.onViewRecycled(menuHolder)
                with(menuHolder) {
                    Glide.with(binding.icon).p(binding.icon)
                }
            }
            else -> {
                super.onViewRecycled(holder)
            }
        }
    }

    fun addDelegate(delegate: AdapterDelegate) {
        // The search starts at the current number of registered delegates. With keys 0 and 1 taken
        // the size is 2 and key 2 is used. With keys 0 and 2 taken the size is also 2, so 2 is
        // occupied and the loop moves on to 3.
        var key = (source as AdapterDelegatesManager).delegates.size()

        // Look for the first view type that has no delegate registered yet.
        while ((source as AdapterDelegatesManager).delegates.get(key) != null) {
            key += 1
            // 2147483646 is Integer.MAX_VALUE minus one, the key the messages here reserve for a
            // fallback delegate, so the search stops before handing it out.
            if (key == 2147483646) {
                throw IllegalArgumentException("Oops, we are very close to Integer.MAX_VALUE. It seems that there are no more free and unused view type integers left to add another AdapterDelegate.")
            }
        }

        if (delegate == null) {
            throw NullPointerException("AdapterDelegate is null!")
        }

        if (key == 2147483646) {
            throw IllegalArgumentException("The view type = 2147483646 is reserved for fallback adapter delegate (see setFallbackDelegate() ). Please use another view type.")
        } else {
            if ((source as AdapterDelegatesManager).delegates.get(key) != null) {
                throw IllegalArgumentException(StringFormatter.wrapNumber(
                    key,
                    "An AdapterDelegate is already registered for the viewType = ",
                    ". Already registered AdapterDelegate is "
                ).append((source as AdapterDelegatesManager).delegates.get(key)).toString())
            } else {
                (source as AdapterDelegatesManager).delegates.put(key, delegate)
            }
        }
    }

    /**
     * Clears and refills the adapter's own list, so items must already be an ArrayList; kind 6
     * gets one from its constructor. Passing that same list back in would empty it before addAll
     * copies anything.
     */
    fun setItems(items: List<Any?>) {
        (this.items as ArrayList<Any?>).clear()
        (this.items as ArrayList<Any?>).addAll(items)
        // Every row is invalidated, so RecyclerView rebinds all visible holders instead of
        // animating single changes.
        notifyDataSetChanged()
    }

    /** The screen that handles the taps on the rows (the timeline page for kind 7). */
    var callback: Any? = null
}
