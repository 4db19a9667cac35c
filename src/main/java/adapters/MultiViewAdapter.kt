/*
 * Drives five different RecyclerView lists from one adapter class, with the chosen constructor
 * fixing a kind from 0 to 4 that every override switches on. Each kind keeps its data list,
 * current-selection reference, listener or helper in the untyped primary, secondary and tertiary
 * slots, so every branch casts those slots back to the types its constructor stored.
 * onCreateViewHolder inflates the kind's row layout and checks that its required child views
 * exist. onBindViewHolder fills a row from the kind's list and shows a mark when that item is the
 * one held in the selection reference, while onViewRecycled releases the row images of kinds 0 and
 * 2.
 */
package adapters

import app.adapters.ItemClickListener
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import app.borders.BorderColorViewModel as BorderColorItem
import app.borders.BorderColorViewHolder
import app.borders.BorderFragment
import app.dispatch2.PositionClickListener
import app.gifmaker.color.ColorData
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.talletia.cloudgyf.DelegateManager
import com.talletia.customviews.imageview.RoundedSquareImageView
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.creategif.fragment.CreateFragment
import com.google.android.gms.internal.measurement.D1_2
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.dispatch.LayoutHelpers
import app.editor.adapters.ClickActionListener
import app.editor.adapters.ClickHandler
import holders.MultiLayoutViewHolder
import app.binding.MultiLayoutBinding
import app.media4.StyleHolder
import items.GifItem as ItemData
import app.template.TemplateItem
import app.template.TemplateSelectionFragment
import app.template.TemplateViewHolder
import gif.ui.ConstraintHolder
import adjustment.AdjustmentBinding
import views.ItemBinding
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

/**
 * Every when below treats any kind other than 0 to 3 in its else branch, and only the kind 4
 * constructor produces such a value, so else means kind 4.
 */
class MultiViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Selects which of the adapter variants this instance is; the three slots
    // below hold that variant's selection, list, listener or binding.
    @JvmField
    val kind: Int

    /**
     * Holds the selection reference for kinds 0, 3 and 4, the item list for kind 1 and the
     * DelegateManager for kind 2; being a JvmField, holders such as ItemViewHolder read it
     * directly through their host adapter.
     */
    @JvmField
    val primary: Any

    /**
     * Holds the item list for kinds 0, 3 and 4 and the listener or StyleHolder for kinds 1 and 2;
     * it is a var, so the kind 0 list can be replaced after construction.
     */
    @JvmField
    var secondary: Any?

    @JvmField
    var tertiary: Any? = null

    /**
     * Kind 0 starts with an empty list in secondary, so getItemCount returns 0 until something
     * assigns a new list to secondary.
     */
    constructor(selectedItem: AtomicReference<*>) : super() {
        kind = 0
        this.primary = selectedItem
        secondary = emptyList<Any>()
    }

    /**
     * Kind 1 stores only the list and listener; the context argument is not kept.
     */
    constructor(context: Context, gifModelList: ArrayList<*>, listener: CreateFragment) : super() {
        kind = 1
        this.primary = gifModelList
        secondary = listener
    }

    /**
     * Kind 2 starts tertiary as an empty list of tag entries, so no rows appear until entries are
     * added to it; each entry is later resolved through the DelegateManager.
     */
    constructor(delegateManager: DelegateManager, itemClickListener: StyleHolder) : super() {
        kind = 2
        this.primary = delegateManager
        secondary = itemClickListener
        tertiary = ArrayList<Any?>()
    }

    /**
     * Kind 3 keeps templates in secondary and the current template in the AtomicReference, which
     * bind compares each row against.
     */
    constructor(templates: ArrayList<*>, selectedTemplate: AtomicReference<*>, onItemSelectionListener: TemplateSelectionFragment) : super() {
        kind = 3
        secondary = templates
        this.primary = selectedTemplate
        tertiary = onItemSelectionListener
    }

    /**
     * Kind 4 mirrors kind 3: border items in secondary, the selection in primary and the fragment
     * listener in tertiary.
     */
    constructor(borderColorViewModelList: ArrayList<*>, selectedItem: AtomicReference<*>, listener: BorderFragment) : super() {
        kind = 4
        secondary = borderColorViewModelList
        this.primary = selectedItem
        tertiary = listener
    }

    /**
     * Each kind's list sits in a different slot: secondary for kinds 0, 3 and 4, primary for kind
     * 1 and tertiary for kind 2.
     */
    override fun getItemCount(): Int {
        return when (kind) {
            0 -> (this.secondary as List<*>).size
            1 -> (this.primary as ArrayList<*>).size
            2 -> (this.tertiary as ArrayList<*>).size
            3 -> (this.secondary as ArrayList<*>).size
            else -> (this.secondary as List<*>).size
        }
    }

    /**
     * Only kinds 0 and 2 do extra cleanup when a row leaves the screen; the other kinds just defer
     * to the base class.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (kind) {
            0 -> {
                val itemHolder = holder as ItemViewHolder
                super.onViewRecycled(itemHolder)
                // adapterPosition is NO_POSITION (-1) when the holder no longer maps to an item,
                // for example after its item was removed, so the lookup is skipped in that case.
                val position = itemHolder.adapterPosition
                if (position >= 0) {
                    val listener = (itemHolder.host.secondary as List<*>)[position] as OnImageLoadingListener
                    val binding = itemHolder.binding
                    // Detaching the item from its image view and clearing the drawable keeps the
                    // recycled view from still showing or being updated for the old item.
                    listener.detachFrom(binding.image)
                    binding.image.setImageDrawable(null)
                }
            }

            2 -> {
                super.onViewRecycled(holder)
                val viewHolder = holder as ConstraintHolder
                val glide = com.bumptech.glide.b_2.e((viewHolder.binding.second as RoundedSquareImageView).context)
                glide.p(viewHolder.binding.second as RoundedSquareImageView)
            }

            else -> {
                super.onViewRecycled(holder)
            }
        }
    }

    /**
     * Kinds 0, 2 and 3 attach a fresh click listener on every bind, so the listener always carries
     * the row's current position and item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val itemHolder = holder as ItemViewHolder
                val item = (itemHolder.host.secondary as List<*>)[position] as OnImageLoadingListener
                itemHolder.context.resources.getDimensionPixelSize(R.dimen.item_image_size)
                val binding = itemHolder.binding
                val imageView = binding.image
                item.attachTo(imageView)
                // Selection is by identity: the mark shows only when the AtomicReference holds
                // this exact list object, not an equal copy.
                val isSelected = (itemHolder.host.primary as AtomicReference<*>).get() === item
                // GONE removes the mark from layout entirely, unlike kind 4, which uses INVISIBLE.
                binding.mark.setVisibility(if (isSelected) View.VISIBLE else View.GONE)
                binding.root.setOnClickListener(ClickActionListener(itemHolder.host, position, item))
            }

            1 -> {
                val viewHolder = holder as MultiLayoutViewHolder
                // The title, description and icon come from the same list entry at this position.
                val list = this.primary as ArrayList<ItemData>
                // Kind 1 reads its views from the binding tagged on the holder's view when the
                // holder is created.
                val binding = viewHolder.itemView.getTag(R.id.firstRowView) as MultiLayoutBinding
                (binding.thirdView as TextView).setText(list[position].title)
                (binding.secondView as TextView).setText(list[position].description)
                (binding.firstView as ImageView).setImageResource(list[position].iconResId)
            }

            2 -> {
                val constraintHolder = holder as ConstraintHolder
                val binding = constraintHolder.binding
                val tagName = binding.first as AppCompatTextView
                // The label is lowercased with Locale.ROOT, so the result does not depend on the
                // device language; a label "Summer" shows as "#summer", and a null label gives the
                // text "#null" through string concatenation.
                tagName.text = "#" + (this.primary as DelegateManager).getITagDelegate(((this.tertiary as ArrayList<*>)[position])).label()
                    ?.lowercase(Locale.ROOT)

                val imagePreview = binding.second as RoundedSquareImageView
                val image = binding.second as RoundedSquareImageView
                // Clearing the image first stops a recycled row from showing the previous entry's
                // preview while the new one loads.
                imagePreview.setImageDrawable(null)

                // The preview load skips disk caching and is requested at high priority, then
                // shown with a cross-fade.
                val options =
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .priority(com.bumptech.glide.Priority.HIGH) as RequestOptions

                val glide = com.bumptech.glide.b_2.e(image.context)
                // The same tertiary entry is resolved through the DelegateManager a second time,
                // here for its preview instead of its label.
                val toLoad = glide.u((this.primary as DelegateManager).getITagDelegate(((this.tertiary as ArrayList<*>)[position])).preview())
                val loaded = toLoad.S(DrawableTransitionOptions.withCrossFade())
                loaded.E_4(options).K(image)

                val root = binding.root as ConstraintLayout
                // The root view, not the image, takes the click.
                root.setOnClickListener(PositionClickListener(this, position, 2))
            }

            3 -> {
                val holderTemplate = holder as TemplateViewHolder
                val binding = holderTemplate.binding
                val image = binding.image
                // Below Android 9 (API 28) the template image is drawn in a software layer; from
                // API 28 on it uses a hardware layer.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    image.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                } else {
                    image.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                }
                val item = (this.secondary as ArrayList<TemplateItem>)[position]
                // A new drawable is built from the template on each bind and refreshed before it
                // is set on the image.
                val templateTextData = item.toTextData()
                templateTextData.refresh()
                binding.image.setImageDrawable(templateTextData)
                val selected = this.primary as AtomicReference<TemplateItem>
                // As in kind 0, the template is marked only when it is the very object in the
                // selection reference.
                if (item === selected.get()) {
                    binding.mark.setVisibility(View.VISIBLE)
                } else {
                    binding.mark.setVisibility(View.GONE)
                }
                val root = binding.root
                val clickHandler = ClickHandler(this, position, item)
                root.setOnClickListener(clickHandler)
            }

            else -> {
                val borderHolder = holder as BorderColorViewHolder
                val binding = borderHolder.binding
                val item = (this.secondary as List<BorderColorItem>)[position]
                val iconResId = item.iconResId
                // A row shows its icon resource when it has one; otherwise it draws a gradient
                // from its color.
                if (iconResId != null) {
                    (binding.first as ImageView).setImageResource(iconResId)
                } else {
                    // An item with neither an icon nor a color throws a NullPointerException here
                    // through the !! operator.
                    val colorData = item.color
                    (binding.first as ImageView).setImageDrawable(ColorData.createGradientDrawable(colorData!!))
                }
                val selected = this.primary as AtomicReference<BorderColorItem>
                val isSelected = item === selected.get()
                // INVISIBLE keeps the mark's space in the layout, so selected and unselected rows
                // keep the same size; no click listener is set for kind 4 in this adapter.
                val visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
                (binding.second as ImageView).visibility = visibility
            }
        }
    }

    /**
     * Each branch inflates its layout without attaching it to the parent, then looks up required
     * child views in a fixed order; the first one missing throws a NullPointerException naming
     * that view's resource.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (kind) {
            0 -> {
                // The lookup order is image, then imageCardView, then mark; the card view is
                // checked but not passed into the binding.
                val view = LayoutHelpers.inflateLayout(parent, R.layout.item_color, parent, false)
                val imageView = D1_2.f(R.id.image, view) as ImageView?
                if (imageView != null) {
                    val cardView = D1_2.f(R.id.imageCardView, view) as CardView?
                    if (cardView != null) {
                        val mark = D1_2.f<View>(R.id.mark, view)
                        if (mark != null) {
                            val binding = ItemBinding(
                                view as ConstraintLayout,
                                imageView,
                                mark,
                                0
                            )
                            // The holder gets this adapter so onBindViewHolder and onViewRecycled
                            // can reach the kind 0 list and selection through host.
                            return ItemViewHolder(this, binding)
                        } else {
                            val id = R.id.mark
                            val name = view.getResources().getResourceName(id)
                            throw NullPointerException("Missing required view with ID: ".plus(name))
                        }
                    } else {
                        val id = R.id.imageCardView
                        val name = view.getResources().getResourceName(id)
                        throw NullPointerException("Missing required view with ID: ".plus(name))
                    }
                } else {
                    val id = R.id.image
                    val name = view.getResources().getResourceName(id)
                    throw NullPointerException("Missing required view with ID: ".plus(name))
                }
            }

            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_dialog_custom_v2, parent, false)

                // The lookup order is firstRowView, image, then secondView, and a missing one is
                // reported in that order.
                val firstView = D1_2.f(R.id.firstRowView, view) as TextView?
                if (firstView != null) {
                    val firstImage = D1_2.f(R.id.image, view) as ImageView?
                    if (firstImage != null) {
                        val secondView = D1_2.f(R.id.secondView, view) as TextView?
                        if (secondView != null) {
                            val binding = MultiLayoutBinding(
                                view as ConstraintLayout,
                                firstView,
                                firstImage,
                                secondView,
                                7
                            )
                            val v = binding.group as ConstraintLayout
                            val viewHolder = MultiLayoutViewHolder(v as View)
                            // The binding is stored as a tag keyed by a resource id, which
                            // View.setTag requires for keyed tags; onBindViewHolder reads it back
                            // with the same key.
                            viewHolder.itemView.setTag(R.id.firstRowView, binding)
                            // Unlike the other kinds, kind 1 sets its click listener once per
                            // holder at creation, not on every bind.
                            val clickListener = ItemClickListener(2, viewHolder, this)
                            viewHolder.itemView.setOnClickListener(clickListener)

                            return viewHolder
                        } else {
                            val id = R.id.secondView
                            val name = view.getResources().getResourceName(id)
                            throw NullPointerException("Missing required view with ID: ".plus(name))
                        }
                    } else {
                        val id = R.id.image
                        val name = view.getResources().getResourceName(id)
                        throw NullPointerException("Missing required view with ID: ".plus(name))
                    }
                } else {
                    val id = R.id.firstRowView
                    val name = view.getResources().getResourceName(id)
                    throw NullPointerException("Missing required view with ID: ".plus(name))
                }
            }

            2 -> {
                val view = LayoutHelpers.inflateLayout(parent, R.layout.item_image, parent, false)
                // Kind 2 needs the name text view and the preview image; the preview is the view
                // that bind loads into and onViewRecycled releases.
                val readById = D1_2.f(R.id.itemName, view) as AppCompatTextView?
                if (readById != null) {
                    val imagePreview = D1_2.f(R.id.imagePreview, view) as RoundedSquareImageView?
                    if (imagePreview != null) {
                        val binding = AdjustmentBinding(
                            view as ConstraintLayout,
                            readById,
                            imagePreview,
                            2
                        )
                        // ConstraintHolder exposes the binding whose first and second views bind
                        // casts back to a text view and a rounded image.
                        return ConstraintHolder(binding)
                    } else {
                        val id = R.id.imagePreview
                        val name = view.getResources().getResourceName(id)
                        throw NullPointerException("Missing required view with ID: ".plus(name))
                    }
                } else {
                    val id = R.id.itemName
                    val name = view.getResources().getResourceName(id)
                    throw NullPointerException("Missing required view with ID: ".plus(name))
                }
            }

            3 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val inflatedView = layoutInflater.inflate(R.layout.item_template, parent, false)
                // The template row needs an image and a selection mark, checked in that order.
                val templateImage = D1_2.f(R.id.image, inflatedView) as ImageView?
                if (templateImage != null) {
                    val templateSelectionMark = D1_2.f<View>(R.id.mark, inflatedView)
                    if (templateSelectionMark != null) {
                        val binding = ItemBinding(
                            inflatedView as ConstraintLayout,
                            templateImage,
                            templateSelectionMark,
                            1
                        )
                        // The same binding shape as kind 0 is reused, with the image and mark that
                        // bind updates.
                        return TemplateViewHolder(binding)
                    } else {
                        val resourceId = R.id.mark
                        val resourceName = inflatedView.getResources().getResourceName(resourceId)
                        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                    }
                } else {
                    val resourceId = R.id.image
                    val resourceName = inflatedView.getResources().getResourceName(resourceId)
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                }
            }

            else -> {
                // Kind 4 rows have a LinearLayout root holding the color swatch and the selection
                // mark.
                val inflatedView = LayoutHelpers.inflateLayout(parent, R.layout.view_recyclerview_colors, parent, false)
                val colorView = D1_2.f(R.id.colorView, inflatedView) as ImageView?
                if (colorView != null) {
                    val selectionMark = D1_2.f(R.id.mark, inflatedView) as ImageView?
                    if (selectionMark != null) {
                        val adjustmentBinding = AdjustmentBinding(
                            inflatedView as LinearLayout,
                            colorView,
                            selectionMark,
                            13
                        )
                        // The holder is given this adapter along with the binding whose first and
                        // second views bind uses as swatch and mark.
                        return BorderColorViewHolder(this, adjustmentBinding)
                    } else {
                        val idMark = R.id.mark
                        val resourceName = inflatedView.getResources().getResourceName(idMark)
                        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                    }
                } else {
                    val idColorView = R.id.colorView
                    val resourceName = inflatedView.getResources().getResourceName(idColorView)
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                }
            }
        }
    }


}
