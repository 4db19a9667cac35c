/*
 * Renders a block of text as an Android Drawable, drawing several effects in order: a rounded
 * background, an outline ring, a shadow, an inner stroke, an outer stroke and the fill. Child
 * drawables of the same type act as extra layers. They are drawn beneath this one, share its
 * bounds, and have layout-affecting values pushed to them by the setters. The text layout is built
 * lazily: setters only raise layoutDirty, and buildLayout runs on the next size query or draw.
 * Margins are derived from how far the effects reach (updateBounds). The suspended flag lets
 * assign and copyFrom change many properties without setters reacting until the batch ends.
 */
package textdrawable

import com.galdafen.droid.gifmaker.R
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import com.galdafen.droid.imagetrimmer.ImageTrimmerView

import appcontext.AppContextHolder
import colorutil.withAlpha
import app.gifmaker.font.Font
import gradients.ColorUtils
import textdrawable.TextAlignment
import textdrawable.TextAlignment as EditHost
import textstyle.isOutlined
import app.sticker2.TrimFragment

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class OutlinedTextDrawable() : Drawable() {

    // Core state
    val boundViews = ArrayList<TrimFragment>()
    /**
     * Cleared by draw for the whole frame, so updateBounds, which draw reaches through setShadow,
     * leaves the margins untouched mid-draw.
     */
    var drawing: Boolean = true
    /**
     * While true, draw and buildLayout return at once and several setters only store their own
     * field; setSuspendedState keeps the children in the same state.
     */
    var suspended: Boolean = false
    /**
     * Layers drawn before this drawable's own text, in list order, so the first child ends up
     * lowest; they receive the same bounds and margins.
     */
    var children: List<OutlinedTextDrawable> = emptyList()
    var text: String? = null
        set(value) {
            field = value
            // The shown text is recomputed from caseMode at each assignment, so caseMode must
            // already be set for the new text to be transformed.
            displayText = transformText()
            // Each bound view's sliding window is redrawn so it reflects the new text.
            boundViews.forEach { (it.binding.trimmerView as ImageTrimmerView).slidingWindow.invalidate() }
        }
    var displayText: String? = null
        set(value) {
            field = value
            // Only marks the layout stale; the next size query or draw rebuilds it, and children
            // get the same text.
            layoutDirty = true
            children.forEach { it.displayText = value }
        }
    var layout: StaticLayout? = null
    val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)

    // Typography
    var typeface: Typeface? = null
    var fontStyle: Font = Font(null, 2, R.font.default_text_font)
        set(value) {
            field = value
            // While suspended only the Font is stored; typeface and the children keep their old
            // values until the font is set again unsuspended.
            if (!suspended) {
                typeface = value.loadTypeface(AppContextHolder.getContext())
                layoutDirty = true
                children.forEach {
                    it.typeface = typeface
                    it.layoutDirty = true
                }
            }
        }

    // Text appearance
    var textColor: Int? = Color.WHITE
    var secondaryColor: Int? = null

    var textSize: Float = 30f
        set(value) {
            field = value
            layoutDirty = true
            children.forEach { it.textSize = value }
        }
    var letterSpacing: Float = 0f
        set(value) {
            field = value
            layoutDirty = true
            children.forEach { it.letterSpacing = value }
        }
    var caseMode: CaseMode = CaseMode.NONE
    var horizontalAlignment: EditHost = EditHost.CENTER
        set(value) {
            field = value
            if (!suspended) {
                // Maps each value to the same-named TextAlignment, which is what buildLayout
                // reads.
                alignment = when (value) {
                    EditHost.CENTER -> TextAlignment.CENTER
                    EditHost.START -> TextAlignment.START
                    EditHost.END -> TextAlignment.END
                }
                layoutDirty = true
                children.forEach { child ->
                    child.alignment = alignment
                    child.layoutDirty = true
                }
            }
        }
    var alignment: TextAlignment = TextAlignment.CENTER

    // Layout
    var lineSpacingExtra: Float = 0f
    var lineSpacingMultiplier: Float = 1f
    /**
     * Starts true so the first size query or draw builds a layout; buildLayout clears it.
     */
    var layoutDirty: Boolean = true
    /**
     * When set, replaces the measured text width in buildLayout; fixedStart and fixedEnd must then
     * also be set, because getIntrinsicWidth dereferences them with !!.
     */
    var fixedWidth: Int? = null
    var fixedStart: Int? = null
    var fixedEnd: Int? = null

    // Padding and margins
    var paddingLeft: Int = 0
    var paddingTop: Int = 0
    var paddingRight: Int = 0
    var paddingBottom: Int = 0
    /**
     * Normally derived by updateBounds from padding plus half the effect extent, and copied to
     * every child.
     */
    var marginLeft: Int = 0
    var marginTop: Int = 0
    var marginRight: Int = 0
    var marginBottom: Int = 0

    // Styling
    var innerStrokeWidth: Float = 0f
    var innerStrokeColor: Int? = null
    var blurRadius: Float = 0f
        set(value) {
            field = value
            // A radius of zero or less yields no filter, so the inner stroke is drawn unblurred.
            blurFilter = if (value > 0f) BlurMaskFilter(value, BlurMaskFilter.Blur.NORMAL) else null
            if (!suspended) updateBounds()
        }
    var blurFilter: BlurMaskFilter? = null

    var strokeWidth: Float = 0f
    var strokeColors: Array<Int>? = null
        set(value) {
            field = value
            if (!suspended) {
                // The first color becomes the inner stroke color; a null or empty array clears it,
                // which disables the inner stroke pass.
                innerStrokeColor = if (!value.isNullOrEmpty()) value[0] else null
            }
        }

    var shadowRadius: Float = 0f
    var shadowDx: Float = 0f
    var shadowDy: Float = 0f
    var shadowColor: Int? = null

    var backgroundDrawable: android.graphics.drawable.Drawable? = null
    var cornerRadius: Float = 0f
    var strokePadding: Float = 0f
        set(value) {
            field = value
            children.forEach { it.strokePadding = value }
        }

    // Shaders
    var fillShader: Shader? = null
    var strokeShader: Shader? = null
    var shadowShader: Shader? = null
    var outlineShader: Shader? = null

    /**
     * Kept between draws so gradientCache can hand back the same object while colors and extent
     * still match.
     */
    var fillShaderCache: GradientCache? = null
    var strokeShaderCache: GradientCache? = null
    var shadowShaderCache: GradientCache? = null
    var outlineShaderCache: GradientCache? = null

    // Shader gradient colors
    var fillColors: Array<Int>? = arrayOf(Color.parseColor("#ffffff"))
    var strokeGradientColors: Array<Int>? = null
    var shadowGradientColors: Array<Int>? = null
    var backgroundColors: Array<Int>? = null
        set(value) {
            field = value
            if (!suspended) {
                // With layers, only the first child (drawn lowest) gets the gradient background
                // and this drawable gets none; without layers this drawable carries it itself.
                if (children.isNotEmpty()) {
                    backgroundDrawable = null
                    children.forEachIndexed { i, child ->
                        child.backgroundDrawable =
                            if (i == 0 && !value.isNullOrEmpty()) ColorUtils.createGradientDrawable(value) else null
                    }
                } else {
                    backgroundDrawable =
                        if (!suspended && !value.isNullOrEmpty()) ColorUtils.createGradientDrawable(value) else null
                }
            }
        }
    var outlineGradientColors: Array<Int>? = null
        set(value) {
            field = value
            // Only the first child keeps the outline colors; every other child gets null.
            children.forEachIndexed { i, child -> child.outlineGradientColors = if (i == 0) value else null }
        }

    var backgroundRadius: Float = 0f
        set(value) {
            field = value
            if (!suspended) {
                if (children.isNotEmpty()) {
                    // The same split as the background: the first child takes the corner radius,
                    // the others and this drawable get 0.
                    children.forEachIndexed { i, child -> child.cornerRadius = if (i == 0) value else 0f }
                    cornerRadius = 0f
                } else {
                    cornerRadius = value
                }
            }
        }

    var offsetX: Float = 0f
    var offsetY: Float = 0f

    val outerPath = Path()
    val innerPath = Path()
    val clipPath = Path()

    @JvmField
    var alpha: Int = 255
    val alphaEnabled = true
    @JvmField
    var colorFilter: ColorFilter? = null

    init {
        OutlinedTextDrawable::class.simpleName
        // Runs updateBounds, so margins are derived from the start.
        setPadding(10, 10, 10, 10)
        // Gives displayText "" instead of null, so buildLayout creates a layout even before real
        // text arrives.
        text = ""
        textSize = 30f
    }

    fun setShadow(radius: Float, dx: Float, dy: Float, color: Int?) {
        shadowRadius = radius
        shadowDx = dx
        shadowDy = dy
        shadowColor = color
        // Margins depend on the shadow extent, so they are recomputed unless suspended or
        // mid-draw.
        if (!suspended) updateBounds()
    }

    fun computeHeight(): Int {
        // Half-height needed by the effects. Example: offsetY 0, innerStrokeWidth 2, blurRadius 1
        // gives 3; strokeWidth 4, shadowRadius 10, shadowDy 2 gives 13+2+4 = 19; the larger is 19,
        // so 38 is returned unless a child needs more.
        val strokeExtent = abs(offsetY) + innerStrokeWidth + blurRadius
        val outerStrokeExtent = abs(offsetY) + strokeWidth
        val shadowExtent = shadowRadius * 1.3f + abs(shadowDy) + outerStrokeExtent

        return max(
            children.fold(0) { acc, child -> max(acc, child.computeHeight()) },
            ceil(max(strokeExtent, shadowExtent) * 2.0f).toInt()
        )
    }

    fun computeWidth(): Int {
        // Same as computeHeight but along x, using offsetX and shadowDx.
        val strokeExtent = abs(offsetX) + innerStrokeWidth + blurRadius
        val outerStrokeExtent = abs(offsetX) + strokeWidth
        val shadowExtent = shadowRadius * 1.3f + abs(shadowDx) + outerStrokeExtent

        return max(
            children.fold(0) { acc, child -> max(acc, child.computeWidth()) },
            ceil(max(strokeExtent, shadowExtent) * 2.0f).toInt()
        )
    }

    /**
     * Copies the appearance of other while suspended; text, size, margins and padding are left as
     * they are, and the children list is taken from other.
     */
    fun assign(other: OutlinedTextDrawable) {
        // Children are taken first so the setSuspendedState call that follows also covers them.
        children = other.children
        setSuspendedState(true)
        secondaryColor = other.secondaryColor
        fillColors = other.fillColors
        strokeColors = other.strokeColors
        innerStrokeWidth = other.innerStrokeWidth
        // suspended is true here, so this call and the later guarded updateBounds calls inside
        // assign do nothing.
        if (!suspended) updateBounds()
        blurRadius = other.blurRadius
        strokeGradientColors = other.strokeGradientColors
        shadowGradientColors = other.shadowGradientColors
        strokeWidth = other.strokeWidth
        if (!suspended) updateBounds()
        setShadow(other.shadowRadius, other.shadowDx, other.shadowDy, other.shadowColor)
        offsetX = other.offsetX
        if (!suspended) updateBounds()
        offsetY = other.offsetY
        if (!suspended) updateBounds()
        // Still suspended, so only the Font is stored and no typeface is loaded here.
        fontStyle = other.fontStyle
        backgroundColors = other.backgroundColors
        backgroundRadius = other.backgroundRadius
        outlineGradientColors = other.outlineGradientColors
        strokePadding = other.strokePadding
        setAlpha(other.alpha)
        setSuspendedState(false)
    }

    /**
     * Sets each margin to its padding plus half the effect extent from computeWidth/computeHeight.
     * Example: paddingLeft 10 and width 38 give marginLeft 29; children receive the same margins.
     */
    fun updateBounds() {
        if (!drawing) return
        val w = computeWidth()
        val h = computeHeight()
        val style = this
        val left = style.paddingLeft + w / 2
        val top = style.paddingTop + h / 2
        val right = style.paddingRight + w / 2
        val bottom = style.paddingBottom + h / 2
        setMargins(left, top, right, bottom)
    }

    fun applyAlpha() {
        // Caps the paint's alpha at the drawable alpha instead of multiplying: color alpha 200
        // with alpha 128 gives 128, and with alpha 255 it stays 200.
        paint.setAlpha(min(Color.alpha(paint.color), alpha))
    }

    /**
     * Children are refreshed first; copyFrom(this) then re-runs every setter with the current
     * values, rebuilding derived state and pushing it to the children.
     */
    fun refresh() {
        children.forEach { it.refresh() }
        copyFrom(this)
    }

    /**
     * Builds a single StaticLayout from displayText with the current paint settings; skipped while
     * suspended, leaving layoutDirty set.
     */
    fun buildLayout() {
        if (suspended) return
        layout = null
        displayText?.let { value ->
            resetPaint()
            // Without a fixed width the layout is exactly as wide as the widest text measured by
            // the paint, rounded up.
            val width = fixedWidth ?: ceil(Layout.getDesiredWidth(value, paint)).toInt()
            val layoutTitle = when (alignment) {
                TextAlignment.START -> Layout.Alignment.ALIGN_NORMAL
                TextAlignment.CENTER -> Layout.Alignment.ALIGN_CENTER
                else -> Layout.Alignment.ALIGN_OPPOSITE
            }
            layout = StaticLayout(
                value,
                paint,
                width,
                layoutTitle,
                lineSpacingMultiplier,
                lineSpacingExtra,
                false
            )
        }
        // Cleared even when displayText is null; the layout then stays null and sizes reduce to
        // margins plus stroke inset.
        layoutDirty = false
    }

    override fun setAlpha(alpha: Int) {
        // Clamps into 0..255, so 300 becomes 255 and -5 becomes 0.
        this.alpha = min(max(0, alpha), 0xFF)
    }

    override fun getAlpha(): Int = this.alpha
    override fun getColorFilter(): ColorFilter? = colorFilter
    override fun setColorFilter(colorFilter: ColorFilter?) {
        this.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return when (alpha) {
            0 -> PixelFormat.TRANSPARENT
            255 -> PixelFormat.TRANSLUCENT
            else -> PixelFormat.TRANSLUCENT
        }
    }

    fun resetPaint() {
        // Each drawing pass starts here, so no shader, xfermode, style or mask filter carries over
        // from the previous pass.
        paint.reset()
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true
        paint.textSize = textSize
        paint.letterSpacing = letterSpacing
        paint.typeface = typeface
        paint.colorFilter = colorFilter
    }

    override fun getIntrinsicHeight(): Int {
        if (layoutDirty) buildLayout()
        // Height is the layout height plus the top and bottom margins plus getStrokeInset, which
        // covers both sides.
        return (layout?.height ?: 0) +
                marginTop + marginBottom +
                getStrokeInset()
    }

    override fun getIntrinsicWidth(): Int {
        if (layoutDirty) buildLayout()
        // With a fixed width the visible window is the width minus both ends: 300 - 20 - 30 = 250.
        // Otherwise the layout width is used.
        val textWidth = fixedWidth?.let { it - (fixedStart!!) - (fixedEnd!!) } ?: layout?.width
        return (textWidth ?: 0) +
                marginLeft + marginRight +
                getStrokeInset()
    }

    override fun draw(canvas: Canvas) {
        if (suspended) return
        // Suppresses updateBounds until the end of draw (see drawing).
        drawing = false
        if (layoutDirty) buildLayout()

        val currentLayout = layout
        var boundingRect: RectF? = null

        // Union of all line extents: the top comes from the first line, the bottom from the last,
        // and left and right are the extremes over every line.
        if (currentLayout != null) {
            boundingRect = RectF()
            for (i in 0 until currentLayout.lineCount) {
                val left = currentLayout.getLineLeft(i)
                val top = currentLayout.getLineTop(i).toFloat()
                val right = currentLayout.getLineRight(i)
                val bottom = currentLayout.getLineBottom(i).toFloat()
                if (i == 0) {
                    boundingRect.set(left, top, right, bottom)
                } else {
                    // Example: lines spanning x 10..90 and 0..100 give a rect from 0 to 100
                    // horizontally.
                    if (i == currentLayout.lineCount - 1) boundingRect.bottom = bottom
                    if (left < boundingRect.left) boundingRect.left = left
                    if (right > boundingRect.right) boundingRect.right = right
                }
            }
        }

        // Gradients for fill, stroke and shadow span the text's bounding rect; null colors or no
        // layout yield null.
        fillShaderCache = gradientCache(fillColors, boundingRect, fillShaderCache)
        strokeShaderCache = gradientCache(strokeGradientColors, boundingRect, strokeShaderCache)
        shadowShaderCache = gradientCache(shadowGradientColors, boundingRect, shadowShaderCache)
        // The outline gradient uses a zero-width rect covering the whole drawable height, and is
        // only built when there are no layers.
        outlineShaderCache =
            if (children.isEmpty()) gradientCache(
                outlineGradientColors,
                RectF(0f, 0f, 0f, intrinsicHeight.toFloat()),
                outlineShaderCache
            ) else null
        // Clearing textColor makes the fill come from fillShader alone; with no fill gradient the
        // fill pass paints transparent.
        textColor = null
        fillShader = fillShaderCache
        strokeShader = strokeShaderCache
        // The first shadow gradient color becomes shadowColor, so null shadow gradient colors turn
        // the solid shadow color off.
        setShadow(shadowRadius, shadowDx, shadowDy, shadowGradientColors?.firstOrNull())
        shadowShader = shadowShaderCache
        outlineShader = outlineShaderCache
        // Layers are drawn first so this drawable's text lands on top of them.
        children.forEach { it.draw(canvas) }

        drawText(canvas)
        drawing = true
    }

    /**
     * Total inset for both sides: strokePadding 2.5 gives ceil(5.0) = 5, and drawText uses half of
     * it, 2.5, per side.
     */
    fun getStrokeInset(): Int = ceil((2.0f * strokePadding).toDouble()).toInt()

    fun drawText(canvas: Canvas) {
        if (layoutDirty) buildLayout()
        val textLayout = layout ?: return

        val intrinsicWidth = intrinsicWidth
        val intrinsicHeight = intrinsicHeight

        // Nothing is drawn into empty bounds or for a zero intrinsic size, which also avoids
        // dividing by zero when scaling.
        if (bounds.width() <= 0 || bounds.height() <= 0 || intrinsicWidth <= 0 || intrinsicHeight <= 0) return

        val dstRect = RectF(bounds)
        canvas.save()

        // Scale text to fit bounds
        val scaleX = dstRect.width() / intrinsicWidth.toFloat()
        val scaleY = dstRect.height() / intrinsicHeight.toFloat()
        canvas.scale(scaleX, scaleY, dstRect.left, dstRect.top)
        canvas.translate(dstRect.left, dstRect.top)

        // Calculate stroke and corner metrics
        val strokeInset = getStrokeInset() / 2f
        val baseRect = RectF(0f, 0f, intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
        val strokeRect = RectF(
            strokeInset, strokeInset,
            intrinsicWidth - strokeInset, intrinsicHeight - strokeInset
        )

        // Example: base 100x40 with inset 2.5 gives strokeRect 95x35, so minRadius 40 and
        // maxRadius 35; cornerRadius 2 gives corner 4.5 and scaledCorner 40/35*2+2 ≈ 4.29, and
        // since 2 < 2.5 the smaller value, about 4.29, is used.
        val minRadius = min(baseRect.width(), baseRect.height())
        val maxRadius = min(strokeRect.width(), strokeRect.height())
        var corner = cornerRadius + strokeInset
        val scaledCorner = minRadius / maxRadius * cornerRadius + cornerRadius

        if (cornerRadius < strokeInset) corner = min(corner, scaledCorner)

        // Draw background and stroke
        outerPath.reset()
        outerPath.addRoundRect(baseRect, corner, corner, Path.Direction.CW)
        innerPath.reset()
        innerPath.addRoundRect(strokeRect, cornerRadius, cornerRadius, Path.Direction.CW)

        // Background and outline go into their own layer so the SRC clear and the outline pass
        // affect only them.
        canvas.saveLayer(null, null)

        backgroundDrawable?.let { bg ->
            val prevAlpha = bg.alpha
            val prevBounds = bg.copyBounds()
            // The background is shown at no more than the drawable alpha; its own alpha and bounds
            // are restored right after drawing.
            if (alphaEnabled) bg.alpha = min(alpha, prevAlpha)
            // Extends the background slightly past the stroke rect: inset 2.5 gives ceil(0.125) =
            // 1 pixel each side.
            val margin = ceil(0.05f * strokeInset).toInt()
            bg.bounds = Rect(
                strokeRect.left.toInt() - margin,
                strokeRect.top.toInt() - margin,
                strokeRect.right.toInt() + margin,
                strokeRect.bottom.toInt() + margin
            )
            bg.draw(canvas)
            if (alphaEnabled) bg.alpha = prevAlpha
            bg.bounds = prevBounds

            clipPath.reset()
            // A huge rect minus outerPath covers everything outside the rounded outer shape;
            // painting it transparent with SRC clears the background there.
            clipPath.addRect(
                baseRect.left - 1000000f, baseRect.top - 1000000f,
                baseRect.right + 1000000f, baseRect.bottom + 1000000f,
                Path.Direction.CW
            )
            clipPath.op(outerPath, Path.Op.DIFFERENCE)
            resetPaint()
            paint.color = Color.TRANSPARENT
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
            canvas.drawPath(clipPath, paint)
        }

        // Draw outline stroke
        if (strokeInset != 0f && outlineShader != null) {
            clipPath.reset()
            clipPath.set(outerPath)
            clipPath.op(innerPath, Path.Op.DIFFERENCE)
            resetPaint()
            paint.shader = outlineShader
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
            if (alphaEnabled) applyAlpha()
            canvas.drawPath(clipPath, paint)
        }

        // Composites the background layer, leaving the canvas state from the first save, which the
        // next clip modifies.
        canvas.restore()
        // From here on, shadow, strokes and fill are clipped to the inner rounded rect.
        canvas.clipPath(innerPath)

        // Apply text offset
        fixedStart?.let { canvas.translate(-it.toFloat(), 0f) }
        canvas.translate(marginLeft.toFloat(), marginTop.toFloat())
        val textInset = getStrokeInset() / 2f
        canvas.translate(textInset, textInset)
        canvas.translate(offsetX, offsetY)

        // Draw shadow layer
        if (shadowColor != null || shadowShader != null) {
            canvas.save()
            resetPaint()
            val baseColor = shadowColor ?: paint.color
            var shadowColorAlpha = baseColor.withAlpha(min(Color.alpha(baseColor), alpha))
            // A fully opaque shadow color is lowered to alpha 0xFE.
            if (Color.alpha(shadowColorAlpha) == 0xFF) shadowColorAlpha = shadowColorAlpha.withAlpha(0xFE)
            if (strokeWidth > 0f) {
                paint.style = Paint.Style.FILL_AND_STROKE
                paint.strokeCap = Paint.Cap.ROUND
                paint.strokeJoin = Paint.Join.ROUND
                paint.strokeWidth = strokeWidth * 2
            }
            // The glyphs of this pass are painted transparent; the pass exists for its shadow
            // layer.
            paint.color = Color.TRANSPARENT
            paint.shader = shadowShader
            paint.setShadowLayer(
                if (shadowRadius <= 0f) 1.0E-5f else shadowRadius,
                shadowDx, shadowDy, shadowColorAlpha
            )
            textLayout.draw(canvas)
            canvas.restore()
        }

        // Draw inner stroke
        canvas.saveLayer(null, null)
        if (innerStrokeWidth != 0f) {
            innerStrokeColor?.let { color ->
                resetPaint()
                paint.style = Paint.Style.STROKE
                paint.strokeCap = Paint.Cap.ROUND
                paint.strokeJoin = Paint.Join.ROUND
                // The stroke is centered on the glyph outline and the fill covers its inner half,
                // so the width is doubled to leave innerStrokeWidth visible outside.
                paint.strokeWidth = innerStrokeWidth * 2
                paint.maskFilter = blurFilter
                paint.color = color
                applyAlpha()
                textLayout.draw(canvas)
            }
        }

        // Draw stroke text
        if (strokeWidth != 0f && strokeShader != null) {
            resetPaint()
            paint.style = Paint.Style.STROKE
            paint.strokeCap = Paint.Cap.ROUND
            paint.strokeJoin = Paint.Join.ROUND
            paint.strokeWidth = strokeWidth * 2
            paint.shader = strokeShader
            applyAlpha()
            textLayout.draw(canvas)
        }

        // Draw fill text
        resetPaint()
        textColor?.let { paint.color = it }
        if (textColor == null && fillShader == null) paint.color = Color.TRANSPARENT
        paint.shader = fillShader
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        applyAlpha()
        textLayout.draw(canvas)
        // The first restore composites the stroke/fill layer; the second undoes the save at the
        // start, removing the clip, translations and scale.
        canvas.restore()
        canvas.restore()
    }

    /**
     * Applies caseMode to text; null text yields null.
     */
    fun transformText(): String? {
        val value = text ?: return null
        return when (caseMode) {
            CaseMode.UPPER_CASE -> value.uppercase()
            CaseMode.LOWER_CASE -> value.lowercase()
            // Title case uppercases the first letter of each run of letters and lowercases the
            // rest; any non-letter starts a new run, so "hELLO wORLD-x 3d" becomes "Hello World-X
            // 3D".
            CaseMode.TITLE_CASE -> {
                var result = ""
                var isFirstChar = false
                for (char in value) {
                    if (char.isLetter()) {
                        if (!isFirstChar) {
                            result += char.uppercase()
                            isFirstChar = true
                        } else {
                            result += char.lowercase()
                        }
                    } else {
                        result += char
                        isFirstChar = false
                    }
                }
                result
            }

            else -> value
        }
    }

    /**
     * Marks the layout stale and applies the same spacing to every child.
     */
    fun setLineSpacing(spacingExtra: Float, spacingMultiplier: Float) {
        lineSpacingExtra = spacingExtra
        lineSpacingMultiplier = spacingMultiplier
        layoutDirty = true
        children.forEach { it.setLineSpacing(spacingExtra, spacingMultiplier) }
    }

    /**
     * Sets all three values together, which keeps the !! in getIntrinsicWidth satisfied, and
     * forwards them to the children.
     */
    fun setFixedSize(width: Int, start: Int, end: Int) {
        fixedWidth = width
        fixedStart = start
        fixedEnd = end
        layoutDirty = true
        children.forEach { it.setFixedSize(width, start, end) }
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        paddingLeft = left
        paddingTop = top
        paddingRight = right
        paddingBottom = bottom
        if (!suspended) updateBounds()
    }

    /**
     * Margins are copied unchanged to every child, so layers offset their text the same way.
     */
    fun setMargins(left: Int, top: Int, right: Int, bottom: Int) {
        marginLeft = left
        marginTop = top
        marginRight = right
        marginBottom = bottom
        children.forEach { it.setMargins(left, top, right, bottom) }
    }

    /**
     * Children get the same rectangle so every layer is scaled and placed identically.
     */
    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        children.forEach { it.setBounds(left, top, right, bottom) }
    }

    override fun setBounds(bounds: Rect) {
        super.setBounds(bounds)
        children.forEach { it.bounds = bounds }
    }

    /**
     * Copies every property of other through the setters, so derived values such as displayText,
     * typeface and background drawables are rebuilt; used by refresh with other equal to this.
     */
    fun copyFrom(other: OutlinedTextDrawable) {
        // When other.isOutlined holds, this adopts other's children and makes sure it and they are
        // not suspended before the copy.
        if (other.isOutlined) {
            children = other.children
            setSuspendedState(false)
        }
        val width = other.fixedWidth
        val start = other.fixedStart
        val end = other.fixedEnd

        // A fixed size is copied only when all three parts are present.
        if (width != null && start != null && end != null) setFixedSize(width, start, end)

        setMargins(other.marginLeft, other.marginTop, other.marginRight, other.marginBottom)
        displayText = other.displayText
        textSize = other.textSize
        alignment = other.alignment
        textColor = other.textColor
        fillShader = other.fillShader
        typeface = other.typeface
        layoutDirty = true
        letterSpacing = other.letterSpacing
        setLineSpacing(other.lineSpacingExtra, other.lineSpacingMultiplier)
        innerStrokeWidth = other.innerStrokeWidth
        if (!suspended) updateBounds()
        blurRadius = other.blurRadius
        innerStrokeColor = other.innerStrokeColor
        strokeWidth = other.strokeWidth
        if (!suspended) updateBounds()
        strokeShader = other.strokeShader
        shadowRadius = other.shadowRadius
        shadowDx = other.shadowDx
        shadowDy = other.shadowDy
        shadowColor = other.shadowColor
        shadowShader = other.shadowShader
        backgroundDrawable = other.backgroundDrawable
        cornerRadius = other.cornerRadius
        strokePadding = other.strokePadding
        outlineShader = other.outlineShader
        offsetX = other.offsetX
        if (!suspended) updateBounds()
        offsetY = other.offsetY
        if (!suspended) updateBounds()
        setAlpha(other.alpha)
        colorFilter = other.colorFilter
        layoutDirty = true
        secondaryColor = other.secondaryColor
        setPadding(other.paddingLeft, other.paddingTop, other.paddingRight, other.paddingBottom)
        text = other.text
        caseMode = other.caseMode
        // Recomputed after caseMode is copied, since the text setter above ran with the old
        // caseMode.
        displayText = transformText()
        fontStyle = other.fontStyle
        horizontalAlignment = other.horizontalAlignment
        fillColors = other.fillColors
        strokeColors = other.strokeColors
        strokeGradientColors = other.strokeGradientColors
        shadowGradientColors = other.shadowGradientColors
        backgroundColors = other.backgroundColors
        backgroundRadius = other.backgroundRadius
        outlineGradientColors = other.outlineGradientColors
        // Ends any suspension on this drawable and its children.
        setSuspendedState(false)
    }

    companion object {
        const val NO_VALUE: Int = 0

        // Reuses the cached gradient when its colors and vertical extent still match
        @JvmStatic
        fun gradientCache(
            colors: Array<Int>?,
            rect: RectF?,
            cache: GradientCache?
        ): GradientCache? {
            // No gradient without a rect of positive height or without colors.
            if (rect == null || rect.height() <= 0f || colors.isNullOrEmpty()) return null
            if (cache != null) {
                val left = rect.left
                val top = rect.top
                val right = rect.right
                val bottom = rect.bottom
                // Reuse also requires the rect's left and right to be 0, which is the shape of the
                // outline rect built in draw; any other rect gets a new GradientCache.
                if (cache.colors.contentEquals(colors) && left == 0f && cache.top == top &&
                    right == 0f && cache.bottom == bottom
                ) {
                    return cache
                }
            }
            return GradientCache(colors, rect.top, rect.bottom)
        }
    }

    /**
     * Applies recursively, so the whole tree of layers is suspended or resumed together.
     */
    fun setSuspendedState(value: Boolean) {
        suspended = value
        children.forEach { it.setSuspendedState(value) }
    }

    /** The outline layers drawn under the text, or null for plain text (no layers). */
    val outlineStyle: List<OutlinedTextDrawable>?
        get() = children.takeIf { it.isNotEmpty() }

    /**
     * Copies [other]'s look (see [assign]); text, size, alignment, font (its glyphs' measure) and
     * bounds stay as they are.
     */
    fun assignNonGeometryAttr(other: OutlinedTextDrawable) {
        // The kept font is set again after assign has unsuspended, so the setter loads its
        // typeface and pushes it to the children.
        val font = fontStyle
        assign(other)
        fontStyle = font
    }
}
