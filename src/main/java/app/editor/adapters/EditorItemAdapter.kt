/*
 * Builds and binds one kind of editor list row, chosen by the constructor overload used. The row
 * can be a filter category, filter, sticker category, text color, font, background color,
 * gradient, pattern, one of two kinds of ratio icon, or a frame rate. Each instance keeps a
 * viewType, a selection holder and a listener. a tells whether the item at a position belongs to
 * this instance, and c inflates the row and checks that its child views exist. b fills the row
 * from the item, marks it selected by comparing it with selectedItem, and attaches a click
 * handler. d undoes the image work b started. The selection holder is read on every bind, so a
 * changed selection shows only after rows are rebound.
 */
package app.editor.adapters

import com.galdafen.droid.gifmaker.R
import adjustment.AdjustmentBinding
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Typeface
import android.util.Log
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
import app.adapter2.ObjectAdapter
import app.adapters.ImageLoadListener
import app.adjust.SeekBarViewHolder
import app.adjust.ViewClickListener
import app.binding.ImageOverlayBinding
import app.binding.MultiLayoutBinding
import app.crop.RatioItem
import app.crop.RatioViewHolder
import app.dispatch.LayoutHelpers
import app.fonts.ChoiceItem
import app.fps.FpsItemViewHolder
import app.fps.FpsViewModel
import app.gifmaker.color.ColorData
import app.gifmaker.font.Font
import app.gifmaker.font.FontTitleViewHolder
import app.media2.BitmapTarget
import app.media2.VideoUtils
import app.media4.StyleHolder
import app.media6.BitmapFrame
import app.media6.MultiRoleDelegate
import app.view.binding.ItemSwitchBinding
import app.view.binding.TwoTextBinding
import background.BGColorHolder
import background.BGGradientHolder
import background.BGPatternHolder
import backgrounddata.ColorOption
import backgrounddata.GradientOption
import backgrounddata.PatternOption
import canvas.RatioPickerFragment
import color.ColorResolver
import com.bumptech.glide.k_2
import com.bumptech.glide.l
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.util.Executors
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.gms.internal.measurement.D1_2
import com.google.firebase.messaging.p_2
import container.ContainerHolder
import filter.FilterCategoryItem
import filter.FilterItem
import gradient.GradientItemHolder
import app.viewbinding.ItemFpsBinding
import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import selection.OptionSelector
import sticker.picker.CategoryViewHolder
import sticker.picker.StickerCategoryViewModel
import textcolor.TextColorModel
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Extends Ne.a_2 over an untyped item collection. Each method casts that collection to List<*> and
 * indexes it by position, so a position outside the list throws IndexOutOfBoundsException.
 */
class EditorItemAdapter : Ne.a_2<Any> {
    /**
     * Typed Any? because each viewType receives a different listener class. The click handlers
     * created in b receive this adapter, not this field directly.
     */
    val listener: Any?

    // Selects which kind of list item this delegate creates and binds
    val viewType: Int
    /**
     * The selection that b compares against. It is an AtomicReference for every viewType except 2,
     * which stores an AtomicInteger position. b casts it to the matching atomic type, so the
     * constructors' pairing of holder and viewType must hold or binding throws ClassCastException.
     */
    val selectedItem: Serializable

    /**
     * The listener parameter type fixes viewType: ObjectAdapter gives 0, BitmapFrame 1,
     * MultiRoleDelegate with an AtomicInteger 2, OptionSelector 3, MultiRoleDelegate with an
     * AtomicReference 4, ContainerHolder 5, GradientItemHolder 6, StyleHolder 7,
     * RatioPickerFragment 8, StyleHolder plus a Byte 9, and p_2 10.
     */
    constructor(selectedItem: AtomicReference<*>, onItemClickListener: ObjectAdapter) {
        this.viewType = 0
        this.selectedItem = selectedItem
        this.listener = onItemClickListener
    }

    constructor(selectedItem: AtomicReference<*>, onItemClickListener: BitmapFrame) {
        this.viewType = 1
        this.selectedItem = selectedItem
        this.listener = onItemClickListener
    }

    /**
     * The only constructor taking an AtomicInteger, so sticker categories are selected by list
     * index rather than by item. If the list changes order, the highlight stays with the position,
     * not the category.
     */
    constructor(selectedItem: AtomicInteger, listener: MultiRoleDelegate?) {
        this.viewType = 2
        this.selectedItem = selectedItem
        this.listener = listener
    }

    constructor(selectedItem: AtomicReference<*>, itemClickListener: OptionSelector) {
        this.viewType = 3
        this.selectedItem = selectedItem
        this.listener = itemClickListener
    }

    /**
     * Shares its listener type with the viewType 2 constructor. Kotlin picks between the two by
     * the static type of the first argument, AtomicReference here and AtomicInteger there.
     */
    constructor(selectedFont: AtomicReference<*>, onFontItemClickListener: MultiRoleDelegate) {
        this.viewType = 4
        this.selectedItem = selectedFont
        this.listener = onFontItemClickListener
    }

    constructor(selectedItem: AtomicReference<*>, listener: GradientItemHolder?) {
        this.viewType = 6
        this.selectedItem = selectedItem
        this.listener = listener
    }

    constructor(selectedItem: AtomicReference<*>, listener: ContainerHolder?) {
        this.viewType = 5
        this.selectedItem = selectedItem
        this.listener = listener
    }

    constructor(selectedItem: AtomicReference<*>, listener: StyleHolder?) {
        this.viewType = 7
        this.selectedItem = selectedItem
        this.listener = listener
    }

    constructor(selectedItem: AtomicReference<*>, onItemClickListener: RatioPickerFragment) {
        this.viewType = 8
        this.selectedItem = selectedItem
        this.listener = onItemClickListener
    }

    /**
     * The Byte parameter only makes this signature differ from the viewType 7 constructor, which
     * has the same first two parameter types. Its value is not read.
     */
    constructor(selectedItem: AtomicReference<*>, onItemClickListener: StyleHolder, marker: Byte) {
        this.viewType = 9
        this.selectedItem = selectedItem
        this.listener = onItemClickListener
    }
    /**
     * viewType 10 has no branch of its own. In a, c and b it falls into the else branch, which
     * handles FpsViewModel items.
     */
    constructor(selectedItem: AtomicReference<*>, onItemClickListener: p_2) {
        this.viewType = 10
        this.selectedItem = selectedItem
        this.listener = onItemClickListener
    }

    /**
     * Decides ownership with an is check on the item's class. A null item gives false because is
     * never matches null for these non-null types.
     */
    override fun a(position: Int, items: Any): Boolean {
        val itemsList = items as List<*>
        when (viewType) {
            0 -> {
                return itemsList[position] is FilterCategoryItem
            }

            1 -> {
                return itemsList[position] is FilterItem
            }

            2 -> {
                return itemsList[position] is StickerCategoryViewModel
            }

            3 -> {
                return itemsList[position] is TextColorModel;
            }

            4 -> {
                return itemsList[position] is ChoiceItem
            }

            5 -> {
                return itemsList[position] is ColorOption
            }

            6 -> {
                return itemsList[position] is GradientOption
            }

            7 -> {
                return itemsList[position] is PatternOption
            }

            // viewType 8 matches canvas.RatioItem, while 9 matches the imported
            // app.crop.RatioItem. The two classes share a simple name, so the qualifier decides
            // which ratio list this instance accepts.
            8 -> {
                return itemsList[position] is canvas.RatioItem
            }

            9 -> {
                return itemsList[position] is RatioItem
            }

            else -> {
                return itemsList[position] is FpsViewModel
            }
        }
    }

    /**
     * Each branch inflates a row layout and looks up by id every child the binding needs. It
     * throws NullPointerException naming a missing id, so a layout edit that drops one fails here
     * rather than during bind. Each returned holder class must match the cast in the same viewType
     * branch of b.
     */
    override fun c(parent: ViewGroup): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val view = LayoutHelpers.inflateLayout(parent, R.layout.item_filter_category, null, false)
                val textView: TextView? = D1_2.f(R.id.name_text, view)
                if (textView == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.name_text))
                }
                // The root is cast to LinearLayout, so item_filter_category must keep a
                // LinearLayout root or this throws ClassCastException.
                val binding = ItemFpsBinding(view as LinearLayout, textView, 8)
                return BindingViewHolder(binding)
            }

            1 -> {
                val view = LayoutHelpers.inflateLayout(parent, R.layout.item_filter, parent, false)
                // missingId is advanced just before each lookup, so when the chain stops it names
                // the absent view. For example, if thumbnail_image is found but thumbnail_card is
                // not, the exception reports thumbnail_card.
                var missingId = R.id.thumbnail_image
                val thumbnailView: ImageView? = D1_2.f(R.id.thumbnail_image, view)
                if (thumbnailView != null) {
                    missingId = R.id.thumbnail_card
                    // thumbnail_card must be present, but it is not kept. The binding receives
                    // only the thumbnail, the two mark images and the title.
                    if (D1_2.f<CardView>(R.id.thumbnail_card, view) != null) {
                        missingId = R.id.mark_selected
                        val firstMarkView: ImageView? = D1_2.f(R.id.mark_selected, view)
                        if (firstMarkView != null) {
                            missingId = R.id.mark_selected_first
                            val secondMarkView: ImageView? = D1_2.f(R.id.mark_selected_first, view)
                            if (secondMarkView != null) {
                                missingId = R.id.title_text
                                val titleText: TextView? = D1_2.f(R.id.title_text, view)
                                if (titleText != null) {
                                    val binding = ItemSwitchBinding(view as ConstraintLayout, thumbnailView, firstMarkView, secondMarkView, titleText)
                                    return FilterViewHolder(binding)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            2 -> {
                val view = LayoutHelpers.inflateLayout(
                    parent,
                    R.layout.item_sticker_category,
                    null,
                    false
                )
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The inflated root is itself the category TextView and is passed as both the root
                // and the text view of the binding, so item_sticker_category must be a bare
                // TextView layout.
                val textView = view as TextView
                val binding = TwoTextBinding(textView, textView, 1)
                return CategoryViewHolder(binding)
            }

            3 -> {
                // Inflating with parent and attachToRoot false applies the parent's layout params
                // without adding the row to the parent.
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_text_color, parent, false)
                // The binding comes from AdjustmentBinding.bindColorItem and is wrapped in
                // SeekBarViewHolder, the type that b's text color branch casts to.
                return SeekBarViewHolder(AdjustmentBinding.bindColorItem(inflate))
            }

            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_font, parent, false)
                var missingId = R.id.loading_spinner
                val spinKitView: SpinKitView? = D1_2.f(R.id.loading_spinner, view)
                if (spinKitView != null) {
                    missingId = R.id.name_text
                    val textView: AppCompatTextView? = D1_2.f(R.id.name_text, view)
                    if (textView != null) {
                        missingId = R.id.selection_indicator
                        val selectionView: View? = D1_2.f(R.id.selection_indicator, view)
                        if (selectionView != null) {
                            missingId = R.id.font_preview_image
                            val previewView: ImageView? = D1_2.f(R.id.font_preview_image, view)
                            if (previewView != null) {
                                val fontTitleItemBinding = ItemSwitchBinding(view as ConstraintLayout, spinKitView, selectionView, previewView, textView, 9)
                                return FontTitleViewHolder(fontTitleItemBinding)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            5 -> {
                // viewTypes 5, 6 and 7 inflate the same panel binding and differ only in the
                // holder class. Their bind branches therefore all read the colorView, thirdView
                // and group fields.
                val multiLayoutBinding = MultiLayoutBinding.inflatePanel(
                    LayoutInflater.from(
                        parent.context
                    )
                )
                return BGColorHolder(multiLayoutBinding)
            }

            6 -> {
                val multiLayoutBinding = MultiLayoutBinding.inflatePanel(
                    LayoutInflater.from(
                        parent.context
                    )
                )
                return BGGradientHolder(multiLayoutBinding)
            }

            7 -> {
                val multiLayoutBinding = MultiLayoutBinding.inflatePanel(
                    LayoutInflater.from(
                        parent.context
                    )
                )
                return BGPatternHolder(multiLayoutBinding)
            }

            8 -> {
                val view = LayoutHelpers.inflateLayout(
                    parent,
                    R.layout.item_crop_ratio,
                    null,
                    false
                )
                val imageView: ImageView? = D1_2.f(R.id.menu_icon, view)
                if (imageView == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.menu_icon))
                }
                val imageOverlayBinding = ImageOverlayBinding(view as ConstraintLayout, imageView, 0)
                return canvas.RatioViewHolder(imageOverlayBinding)
            }

            9 -> {
                // Unlike viewType 8, this inflates item_canvas_ratio, expects item_icon rather
                // than menu_icon, and wraps it in the imported RatioViewHolder instead of
                // canvas.RatioViewHolder.
                val view = LayoutHelpers.inflateLayout(parent, R.layout.item_canvas_ratio, parent, false)
                val imageView: ImageView? = D1_2.f(R.id.item_icon, view)
                if (imageView == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_icon))
                }
                val imageOverlayBinding = ImageOverlayBinding(view as ConstraintLayout, imageView, 1)
                return RatioViewHolder(imageOverlayBinding)
            }

            else -> {
                val view = LayoutHelpers.inflateLayout(
                    parent,
                    R.layout.item_fps,
                    null,
                    false
                )
                val textView: TextView? = D1_2.f(R.id.fps_text, view)
                if (textView == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fps_text))
                }
                val binding = ItemFpsBinding(view as ConstraintLayout, textView, 9)
                return FpsItemViewHolder(binding)
            }
        }
    }

    /**
     * payloads is not consulted, so every call redraws the whole row. Each branch sets visibility
     * or color for both the selected and unselected case, because a reused holder would otherwise
     * keep the previous item's state. Each branch also replaces the click listener with one
     * carrying this item and position.
     */
    override fun b(items: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<*>) {
        // Despite its name, this holds Glide's DiskCacheStrategy.NONE. The pattern (7) and ratio
        // (9) branches pass it to RequestOptions.diskCacheStrategy, so those images are kept out
        // of the disk cache. The filter (1) and font (4) branches pass it into their own request
        // chains.
        val intValue = DiskCacheStrategy.NONE
        val itemsList: List<*>


        when (viewType) {
            0 -> {
                itemsList = items as List<*>
                val viewHolder = holder as BindingViewHolder
                val filterCategoryItem = itemsList[position] as FilterCategoryItem
                // The text color is chosen by equals against the stored item, so an equal but
                // distinct FilterCategoryItem also appears selected.
                val itemFpsBinding = viewHolder.binding
                (itemFpsBinding.textView as TextView).text = filterCategoryItem.title
                (itemFpsBinding.textView as TextView).setTextColor(
                    (itemFpsBinding.textView as TextView).context.getColor(
                        if (((selectedItem as AtomicReference<*>).get() == filterCategoryItem)) R.color.item_text_selected else R.color.item_text_unselected
                    )
                )
                (itemFpsBinding.root as LinearLayout).setOnClickListener(ClickActionListener(position, 0, this, filterCategoryItem))
            }

            1 -> {
                itemsList = items as List<*>
                val filterViewHolder = holder as FilterViewHolder
                val filterItem = itemsList[position] as FilterItem
                // In this binding, thumbView carries the filter title and titleView is the image
                // the filter preview is loaded into.
                val itemSwitchBinding = filterViewHolder.binding
                (itemSwitchBinding.thumbView as TextView?)!!.text = filterItem.title
                // The transformation built from filterData runs before CenterCrop, because
                // MultiTransformation applies its members in the order given.
                val baseRequestOptions1 = MultiTransformation(ExtrasWrapper(filterItem.filterData), CenterCrop())
                val itemSwitchBinding2 = filterViewHolder.binding

                val glideRequest3 = (com.bumptech.glide.b_2.f(itemSwitchBinding2.titleView as ImageView) as i6.f_2).z()

                val baseRequestOptions2 = glideRequest3.W().V(intValue).c0(false).Z()


                val requestBuilder = baseRequestOptions2.U(RequestOptions().transform(baseRequestOptions1) as RequestOptions)
                requestBuilder.K(itemSwitchBinding2.titleView as ImageView)
                (itemSwitchBinding.iconView as ImageView?)!!.setVisibility(View.GONE)

                (itemSwitchBinding.subtitleView as ImageView?)!!.setVisibility(View.GONE)

                // Both marks were hidden just above, so a recycled row never keeps an old
                // selection. Identity with the selected filter then decides which mark shows:
                // position 0 uses subtitleView, any other position uses iconView. For example,
                // selecting the filter at index 3 shows iconView.
                if (((selectedItem as AtomicReference<*>).get() === filterItem)) {
                    if (position == 0) {
                        (itemSwitchBinding.subtitleView as ImageView?)!!.setVisibility(View.VISIBLE)
                    } else {
                        (itemSwitchBinding.iconView as ImageView?)!!.setVisibility(View.VISIBLE)
                    }
                }
                (itemSwitchBinding.root as ConstraintLayout).setOnClickListener(ClickHandler(this, filterItem, position, 0))
            }

            2 -> {
                itemsList = items as List<*>
                val stickerCategoryViewModel = itemsList[position] as StickerCategoryViewModel
                val categoryViewHolder = holder as CategoryViewHolder
                val binding = categoryViewHolder.binding
                binding.secondText.text = stickerCategoryViewModel.name
                // Selection here is by index. With the AtomicInteger holding 2, only the row bound
                // at position 2 is marked selected.
                binding.secondText.isSelected = (((selectedItem as AtomicInteger).get() == position))
                categoryViewHolder.itemView.setOnClickListener(ClickHandler(this, stickerCategoryViewModel, position, 1))
            }

            3 -> {
                itemsList = items as List<*>
                val textColorModel = itemsList[position] as TextColorModel
                val colorData = textColorModel.colorData
                val seekBarViewHolder = holder as SeekBarViewHolder
                val adjustmentBinding = seekBarViewHolder.viewBinding
                // An icon resource takes precedence over colorData. When both are null the image
                // is set to null, so a reused row does not show the previous color.
                val intValue2 = textColorModel.iconRes
                if (intValue2 != null) {
                    adjustmentBinding.colorImage.setImageResource(intValue2)
                } else {
                    adjustmentBinding.colorImage.setImageDrawable(if (colorData != null) ColorData.createGradientDrawable(colorData) else null)
                }
                // The check mark compares colorData by identity, not equality, and needs both
                // sides to be non-null. It uses INVISIBLE (4) rather than GONE, so the row keeps
                // the mark's space either way.
                val colorData2 = ((selectedItem as AtomicReference<*>).get() as TextColorModel?)?.colorData
                adjustmentBinding.checkIcon.setVisibility(
                    (if (colorData2 != null && colorData != null && colorData2 === colorData) 0 else 4)
                )
                (adjustmentBinding.root as ConstraintLayout).setOnClickListener(ViewClickListener(this, textColorModel, position))
            }
            4 -> {
                itemsList = items as List<*>
                val choiceItem = itemsList[position] as ChoiceItem
                val viewHolder = holder as FontTitleViewHolder
                val binding = viewHolder.itemFontTitleBinding
                val constraintLayout = binding.root as ConstraintLayout
                // Going by these casts, titleView holds the loading spinner, iconView the name
                // text and subtitleView the preview image.
                val becomingSpinKitView = binding.titleView as SpinKitView
                val appCompatTextView = binding.iconView as AppCompatTextView
                val imageView = binding.subtitleView as ImageView


                var typeface: Typeface? = null
                val context = constraintLayout.context
                var intValue3: Int
                var visibility: Int
                // A font with a preview shows that image with the spinner visible and the name
                // hidden. Otherwise the name is shown in the font's own typeface and the spinner
                // is removed.
                if (choiceItem.getPreview() != null) {
                    imageView.setVisibility(0)
                    appCompatTextView.setVisibility(View.INVISIBLE)
                    becomingSpinKitView.setVisibility(0)
                    // Clearing the drawable before the load starts keeps a recycled row from
                    // briefly showing another font's preview.
                    imageView.setImageDrawable(null)

                    val glideRequest = com.bumptech.glide.b_2
                        .f(imageView)
                        .c()
                        .g() as k_2<Bitmap>

                    val cachedRequest = glideRequest.f(intValue) as k_2<Bitmap>
                    val glideRequest2 = cachedRequest.x(false) as k_2<Bitmap>
                    val previewRequest = glideRequest2.O(choiceItem.getPreview())
                    val listenedRequest = previewRequest.D(ImageLoadListener(1, binding))
                    val imageView3 = binding.subtitleView as ImageView
                    listenedRequest.K(imageView3)
                    // visibility is the state for thumbView. It starts INVISIBLE on both paths,
                    // and only the selection check below turns it VISIBLE.
                    visibility = View.INVISIBLE
                } else {
                    visibility = View.INVISIBLE
                    imageView.setVisibility(View.INVISIBLE)
                    appCompatTextView.setVisibility(0)
                    becomingSpinKitView.setVisibility(View.GONE)
                    appCompatTextView.setText(choiceItem.getDisplayName())

                    // typeface stays null when getFont returns null. That null is still assigned,
                    // so a recycled row drops the previous font's typeface.
                    val font: Font? = choiceItem.getFont(context!!)
                    if (font != null) {
                        typeface = font.loadTypeface(context)
                    }

                    appCompatTextView.typeface = typeface

                }

                // Selection uses equals against the stored item. The chosen color goes to the name
                // text and, as a tint, to the preview image, so previews change color too.
                if (((selectedItem as AtomicReference<*>).get() == choiceItem)) {
                    intValue3 = ColorResolver.getColor(context.resources, R.color.tiles_text_selected)
                    visibility = 0
                } else {
                    intValue3 = ColorResolver.getColor(context.resources, R.color.tiles_text_unselected)
                }


                appCompatTextView.setTextColor(intValue3)
                // thumbView is the selection indicator, visible only for the selected font. The
                // click handler gets this font choice and its position.
                imageView.setImageTintList(ColorStateList.valueOf(intValue3))

                (binding.thumbView as View?)!!.setVisibility(visibility)
                (binding.root as ConstraintLayout).setOnClickListener(ClickHandler(this, choiceItem, position, 2))
            }

            5 -> {
                val atomicReference = selectedItem
                itemsList = items as List<*>
                val bGColorHolder = holder as BGColorHolder
                val colorOption = itemsList[position] as ColorOption
                val multiLayoutBinding = bGColorHolder.binding
                // iconRes is preferred. colorData is drawn as a gradient only when no icon
                // resource is set.
                val intValue4 = colorOption.iconRes
                if (intValue4 != null) {
                    (multiLayoutBinding.colorView as ImageView?)!!.setImageResource(intValue4)
                } else {
                    val colorData3 = colorOption.colorData
                    if (colorData3 != null) {
                        val imageView5 = multiLayoutBinding.colorView as ImageView?
                        imageView5!!.setImageDrawable(ColorData.createGradientDrawable(colorData3))
                    }
                }

                // On every bind, logs under the tag TAG whether this option is the selected one by
                // identity.
                val str = "TAG"
                val strB = java.lang.String.valueOf(colorOption === (atomicReference as AtomicReference<*>).get())
                Log.d(str, "onBindViewHoldersss: $strB")



                // thirdView is the selection mark: VISIBLE (0) only when this exact object is the
                // stored one, GONE (8) otherwise.
                val imageView7 = multiLayoutBinding.thirdView as ImageView?
                imageView7!!.setVisibility(if (colorOption === atomicReference.get()) 0 else 8)

                (multiLayoutBinding.group as ConstraintLayout).setOnClickListener(ClickHandler(this, colorOption, position, 5))
            }

            6 -> {
                itemsList = items as List<*>
                val bGGradientHolder = holder as BGGradientHolder
                val gradientOption = itemsList[position] as GradientOption
                val multiLayoutBinding2 = bGGradientHolder.binding
                // Every gradient row is drawn from its colorData. There is no icon resource path
                // as in the color branch.
                val colorData4 = gradientOption.colorData

                val imageView8 = multiLayoutBinding2.colorView as ImageView?
                imageView8!!.setImageDrawable(ColorData.createGradientDrawable(colorData4))
                (multiLayoutBinding2.thirdView as ImageView?)!!.setVisibility((if ((gradientOption === (selectedItem as AtomicReference<*>).get())) 0 else 8))
                (multiLayoutBinding2.group as ConstraintLayout).setOnClickListener(ClickHandler(this, gradientOption, position, 6))
            }

            7 -> {
                itemsList = items as List<*>
                val bGPatternHolder = holder as BGPatternHolder
                val patternOption = itemsList[position] as PatternOption
                val multiLayoutBinding3 = bGPatternHolder.binding
                // Pattern thumbnails are decoded at 44 dp square, converted with
                // VideoUtils.dpToPxInt, then center-cropped and kept out of the disk cache. If
                // that helper yields 88 px, the decoded bitmap is 88 by 88.
                val requestOptionsF = RequestOptions().diskCacheStrategy(intValue) as RequestOptions
                val baseRequestOptions3 = (requestOptionsF
                    .override(
                        VideoUtils.dpToPxInt((multiLayoutBinding3.group as ConstraintLayout).context, 44),
                        VideoUtils.dpToPxInt((multiLayoutBinding3.group as ConstraintLayout).context, 44)
                    ) as RequestOptions).centerCrop() as RequestOptions

                val glideRequest5 = com.bumptech.glide.b_2.f(multiLayoutBinding3.colorView as ImageView)
                // The pattern image comes from the drawable resource id in the option's data,
                // loaded into colorView with the options above.
                val patternRequest = glideRequest5.t(patternOption.data.resId)
                // Unlike the color and gradient branches, the pattern mark compares with equals,
                // so an equal PatternOption instance also shows as selected.
                val imageView9 = multiLayoutBinding3.colorView as ImageView?
                patternRequest.E_4(baseRequestOptions3).K(imageView9)

                (multiLayoutBinding3.thirdView as ImageView?)!!.setVisibility((if (patternOption == (selectedItem as AtomicReference<*>).get()) 0 else 8))
                (multiLayoutBinding3.group as ConstraintLayout).setOnClickListener(ClickHandler(this, patternOption, position, 7))
            }

            8 -> {
                itemsList = items as List<*>
                val ratioItem = itemsList[position] as canvas.RatioItem
                val ratioViewHolder = holder as canvas.RatioViewHolder
                val imageOverlayBinding = ratioViewHolder.holder
                imageOverlayBinding.image.setImageResource(ratioItem.iconRes)

                // The default tint is applied first and overwritten only for the identical
                // selected ratio, so a recycled row always ends with the right tint.
                imageOverlayBinding.image.setColorFilter(imageOverlayBinding.layout.context.getColor(R.color.ratio_icon_default_tint))
                if ((selectedItem as AtomicReference<*>).get() === ratioItem) {
                    imageOverlayBinding.image.setColorFilter(imageOverlayBinding.layout.context.getColor(R.color.tiles_text_selected))
                }
                imageOverlayBinding.layout.setOnClickListener(ClickHandler(this, ratioItem, position, 8))
            }

            9 -> {
                itemsList = items as List<*>

                val ratioViewHolder2 = holder as RatioViewHolder
                val ratioItem2 = itemsList[position] as RatioItem
                val imageOverlayBinding2 = ratioViewHolder2.binding
                val iconRes = ratioItem2.iconRes
                // A new BitmapTarget is stored on the holder at each bind. That same object is
                // what d later passes back and clears.
                ratioViewHolder2.listener = BitmapTarget(1, ratioViewHolder2)
                // Ratio icons are requested as bitmaps with center crop and no disk caching. They
                // are delivered to the stored target rather than straight to the ImageView,
                // started with Glide's main-thread executor.
                val baseRequestOptions5 = RequestOptions().diskCacheStrategy(intValue) as RequestOptions

                val baseRequestOptions6 = baseRequestOptions5.centerCrop() as RequestOptions
                val glideRequest6 = com.bumptech.glide.b_2.e(imageOverlayBinding2.image.context).c()
                val bitmapRequest = glideRequest6.h() as k_2<Bitmap>
                val glideRequest7 = bitmapRequest.E_4(baseRequestOptions6)

                val requestBuilder = glideRequest7.N(iconRes)
                val bitmapTarget = ratioViewHolder2.listener!!
                requestBuilder.J(bitmapTarget, null, requestBuilder, Executors.mainThreadExecutor())
                // Uses the same selected and unselected color resources as the filter category and
                // fps rows, applied here as a color filter on the icon. Selection is by equals.
                val intValue5 = imageOverlayBinding2.image.context.getColor((if ((selectedItem as AtomicReference<*>).get() == ratioItem2) R.color.item_text_selected else R.color.item_text_unselected))
                imageOverlayBinding2.image.setColorFilter(intValue5)
                imageOverlayBinding2.layout.setOnClickListener(ClickHandler(this, ratioItem2, position, 9))
            }

            else -> {
                itemsList = items as List<*>
                val fpsItemViewHolder = holder as FpsItemViewHolder
                // The label is the fps value followed by " FPS", so 24 gives "24 FPS". The color
                // depends on equals against the stored item.
                val fpsViewModel = itemsList[position] as FpsViewModel
                val itemFpsBinding2 = fpsItemViewHolder.binding
                (itemFpsBinding2.textView as TextView).text = java.lang.StringBuilder().append(fpsViewModel.fps).append(" FPS").toString()
                val textView2 = itemFpsBinding2.textView as TextView
                val intValue5 = textView2.context.getColor(if (((selectedItem as AtomicReference<*>).get() == fpsViewModel)) R.color.item_text_selected else R.color.item_text_unselected)
                textView2.setTextColor(intValue5)
                (itemFpsBinding2.root as ConstraintLayout).setOnClickListener(ClickActionListener(
                    position,
                    13,
                    this,
                    fpsViewModel
                ))
            }
        }
    }

    /**
     * Undoes per-holder image work started in b for the viewTypes that load images (1, 4, 7 and
     * 9). Every other viewType does nothing here.
     */
    override fun d(holder: RecyclerView.ViewHolder) {
        when (viewType) {
            // For filters, fonts and patterns, the image view that b loaded into is passed back
            // through the same com.bumptech.glide.b_2.f entry point that b used for it.
            1 -> {
                val itemSwitchBinding = (holder as FilterViewHolder).binding
                val glideRequests = com.bumptech.glide.b_2.f(itemSwitchBinding.titleView as ImageView)
                val imageView = itemSwitchBinding.titleView as ImageView
                glideRequests.o(l(imageView))
            }

            4 -> {
                val fontTitleViewHolder = holder as FontTitleViewHolder
                val binding = fontTitleViewHolder.itemFontTitleBinding
                val glideRequests2 = com.bumptech.glide.b_2.f(binding.subtitleView as ImageView)
                val imageView2 = binding.subtitleView as ImageView
                // The font row also hides its spinner, so the next bind starts from a known state
                // before deciding whether to show it.
                glideRequests2.o(l(imageView2))
                (binding.titleView as SpinKitView).setVisibility(View.GONE)
            }

            7 -> {
                val multiLayoutBinding = (holder as BGPatternHolder).binding
                val glideRequests3 = com.bumptech.glide.b_2.f(multiLayoutBinding.colorView as ImageView)
                val imageView3 = multiLayoutBinding.colorView as ImageView
                glideRequests3.o(l(imageView3))
            }

            9 -> {
                val ratioViewHolder = holder as RatioViewHolder
                // The null check and reset make a second call for the same holder do nothing. The
                // target handed back is the one b stored, reached through com.bumptech.glide.b_2.e
                // with the image's context, as in b.
                if (ratioViewHolder.listener != null) {
                    com.bumptech.glide.b_2.e(ratioViewHolder.binding.image.context).o(ratioViewHolder.listener)
                    ratioViewHolder.listener = null
                }
            }
        }
    }
}
