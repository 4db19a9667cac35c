/*
 * A FrameLayout that keeps an ordered list of stickers, tracks one selected sticker and turns
 * touch input into moving, scaling, rotating, deleting and selecting it. Touches first reach
 * onInterceptTouchEvent. On each ACTION_DOWN it picks the action button or topmost sticker under
 * the finger, and while a sticker is selected it claims the event stream. onTouchEvent then feeds
 * the gesture, scale and rotation detectors and finishes the gesture on up or cancel. The static
 * rotateSticker and scaleSticker, and moveSticker, change the selected sticker's rotation, scale
 * and normalized center, snapping them to center lines, edges and angle steps within
 * snapScrollValue pixels or snapRotationDegree degrees. Selection changes go to
 * onStickerSelectionListener and list changes to gestureListeners, and most state changes end in
 * invalidateViews so both child views redraw.
 */
package com.galdafen.droid.sticker

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.SizeF
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout
import com.galdafen.droid.gifmaker.editPage.EditActivity
import com.galdafen.droid.gifmaker.editPage.imagePlayer.view.ImagePlayerView
import gesture.RotationDetector
import stickerkit.ActionButtonSizeMode
import stickerkit.GestureListener
import stickerkit.OnStickerSelectionListener
import stickerkit.OnStickerTapListener
import gesture.OnStickerTouchListener
import stickerkit.OnStickerUpdateListener
import stickerkit.RotationGestureListener
import stickerkit.ScaleGestureListener
import stickers.Sticker
import stickerkit.StickerAction
import stickers.StickerActionButton
import stickerkit.StickerContentView
import stickerkit.StickerListChangeListener
import stickerkit.StickerSelectionView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Sticker centers are stored as fractions of this view's width and height, so the code here
 * multiplies by width or height to get pixels and divides to store pixel offsets.
 */
@Suppress("UNUSED")
class StickerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes) {
    companion object {
        /**
         * Rotates the selected sticker by angle degrees around the pivot (px, py) and returns
         * false when the result was snapped. With snapRotationPerDegree 90 and snapRotationDegree
         * 5, a rotation of 84 plus an angle of 3 gives 87. 87 % 90 leaves 87, and 90 − 87 = 3 is
         * within 5, so the rotation becomes 90. A zero angle returns true at once without marking
         * moved.
         */
        @JvmStatic
        fun rotateSticker(stickerView: StickerView, angle: Float, px: Float, py: Float) : Boolean {
            val sm = stickerView.transformMatrix
            var preventRotation = false
            if (angle == 0f) {
                return true
            }
            stickerView.currentSticker?.let { sticker ->
                val originalAngle = sticker.rotation
                sticker.rotation += angle
                val newAngle = sticker.rotation
                if (stickerView.snapEnabled) {
                    // Kotlin's % keeps the sign of the dividend, so for −87 mod is −87 and the
                    // branch below subtracts 3 to reach −90; that is why the sign of the rotation
                    // picks the direction.
                    val mod = newAngle % stickerView.snapRotationPerDegree
                    if (abs(mod) <= stickerView.snapRotationDegree) {
                        sticker.rotation -= mod
                        preventRotation = true
                    } else if (stickerView.snapRotationPerDegree - Math.abs(mod) <= stickerView.snapRotationDegree) {
                        if (sticker.rotation < 0) {
                            sticker.rotation -= (stickerView.snapRotationPerDegree - Math.abs(mod))
                        } else {
                            sticker.rotation += (stickerView.snapRotationPerDegree - Math.abs(mod))
                        }
                        preventRotation = true
                    }
                    // Haptics fire only when entering a snap zone. In the example the starting 84
                    // is 6 degrees from 90, outside the 5-degree window, so the snap to 90
                    // vibrates, while further snaps that start from 90 do not.
                    if (stickerView.snapRotationHapticEnabled && !stickerView.isNearSnapAngle(originalAngle) && preventRotation) {
                        stickerView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                    }
                }
                stickerView.moved = true
                val rotationDiff = sticker.rotation - originalAngle
                if (rotationDiff != 0f) {
                    // Reduction modulo 360 happens only when the rotation really changed; the sign
                    // is kept, so −400 becomes −40.
                    sticker.rotation = sticker.rotation % 360
                    // The center is swung around the pivot by the applied difference (6 degrees in
                    // the example, not the requested 3), and the pixel offset goes to moveSticker
                    // with snapping off, so the point under the fingers stays in place.
                    val current = floatArrayOf(sticker.centerX * stickerView.width, sticker.centerY * stickerView.height)
                    val pts = FloatArray(2)
                    sm.setRotate(rotationDiff, px, py)
                    sm.mapPoints(pts, current)
                    stickerView.moveSticker(pts[0] - current[0], pts[1] - current[1], false, false)
                }
            }
            return !preventRotation
        }

        /**
         * Scales the selected sticker by scaleFactor around (px, py), then may snap its size so an
         * edge lands exactly on a view border. It returns false when that snap changed or held the
         * scale. A factor of exactly 1 returns true without touching anything.
         */
        @JvmStatic
        fun scaleSticker(stickerView: StickerView, scaleFactor: Float, px: Float, py: Float) : Boolean {
            var preventScaling = false
            val mm = stickerView.transformMatrix
            if (scaleFactor == 1f) {
                return true
            }
            stickerView.currentSticker?.let { sticker ->
                val minScale = min(sticker.scale, sticker.minScale)
                val maxScale = max(sticker.scale, sticker.maxScale)
                val originalScale = sticker.scale
                val originalBounds = sticker.getBounds(stickerView.width, stickerView.height)
                sticker.setScale(sticker.scale * scaleFactor)
                sticker.setScale(sticker.scale.coerceAtMost(maxScale).coerceAtLeast(minScale))
                stickerView.moved = true
                // localScale is the ratio actually applied after clamping: scale 1.0, factor 1.5
                // and maxScale 1.2 give 1.2, so the center is moved for a 1.2 zoom, not 1.5.
                val localScale = sticker.scale / originalScale
                val current = floatArrayOf(sticker.centerX * stickerView.width, sticker.centerY * stickerView.height)
                val pts = FloatArray(2)
                // Scaling the center about the pivot keeps the pinch focus still on screen.
                // moveSticker is called with checkSnap so the center can also snap to the middle
                // lines.
                mm.setScale(localScale, localScale, px, py)
                mm.mapPoints(pts, current)
                val diffX = pts[0] - current[0]
                val diffY = pts[1] - current[1]
                stickerView.moveSticker(diffX, diffY, true, false)
                if (stickerView.snapEnabled) {
                    // Width or height the sticker would need to touch each nearby edge
                    val bounds = sticker.getBounds(stickerView.width, stickerView.height)
                    // The bounds stay centered on the sticker center, so a box with its left edge
                    // at 0 is 2·left + width wide. Left 3 and width 100 give 106, a factor of
                    // 1.06; left −3 gives 94, a factor of 0.94.
                    val leftScaleFactor = if (stickerView.isAtLeftEdge(bounds.left)) {
                        bounds.left * 2 + bounds.width()
                    } else Float.MAX_VALUE
                    val rightScaleFactor = if (stickerView.isAtRightEdge(bounds.right)) {
                        (stickerView.width - bounds.right) * 2 + bounds.width()
                    } else Float.MAX_VALUE
                    val topScaleFactor = if (stickerView.isAtTopEdge(bounds.top)) {
                        bounds.top * 2 + bounds.height()
                    } else Float.MAX_VALUE
                    val bottomScaleFactor = if (stickerView.isAtBottomEdge(bounds.bottom)) {
                        (stickerView.height - bounds.bottom) * 2 + bounds.height()
                    } else Float.MAX_VALUE
                    // The smallest target wins, which is the least growth among the edges in their
                    // snap zones. When no edge is near, all four targets are Float.MAX_VALUE and
                    // the left branch is taken. The derived scale is then huge, so the range check
                    // below normally leaves the scale alone.
                    val snapScaleFactor = min(min(min(leftScaleFactor, rightScaleFactor), topScaleFactor), bottomScaleFactor)
                    val positionPreventScaling: Boolean
                    val positionScaleFactor: Float
                    if (leftScaleFactor == snapScaleFactor) {
                        positionPreventScaling = stickerView.isAtLeftEdge(originalBounds.left)
                        positionScaleFactor = leftScaleFactor / bounds.width()
                    } else if (rightScaleFactor == snapScaleFactor) {
                        positionPreventScaling = stickerView.isAtRightEdge(originalBounds.right)
                        positionScaleFactor = rightScaleFactor / bounds.width()
                    } else if (topScaleFactor == snapScaleFactor) {
                        positionPreventScaling = stickerView.isAtTopEdge(originalBounds.top)
                        positionScaleFactor = topScaleFactor / bounds.height()
                    } else if (bottomScaleFactor == snapScaleFactor) {
                        positionPreventScaling = stickerView.isAtBottomEdge(originalBounds.bottom)
                        positionScaleFactor = bottomScaleFactor / bounds.height()
                    } else {
                        positionScaleFactor = 1f
                        positionPreventScaling = false
                    }
                    val stickerScaleFactor = sticker.scale * positionScaleFactor
                    if (stickerScaleFactor in minScale..maxScale) {
                        val scaleChanged = stickerScaleFactor != sticker.scale
                        preventScaling = scaleChanged
                        if (scaleChanged) {
                            // If that edge was already in its snap zone before this step, both the
                            // scale and the center shift are undone, holding the sticker at the
                            // border. Otherwise it jumps to the exact border size, with optional
                            // haptic feedback.
                            if (positionPreventScaling) {
                                sticker.setScale(originalScale)
                                stickerView.moveSticker(-diffX, -diffY, true, false)
                            } else {
                                sticker.setScale(stickerScaleFactor)
                                if (stickerView.snapBoundaryHapticEnabled) {
                                    stickerView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                                }
                            }
                        }
                    }
                }
            }
            return !preventScaling
        }
    }

    /**
     * Time of the last up or cancel inside the selected sticker; a second unmoved release within
     * 300 ms of it runs pendingTapAction.
     */
    private var lastTapTime: Long? = null
    /**
     * Armed on ACTION_DOWN on the already selected sticker and run by a quick second tap. It is
     * cleared on every ACTION_DOWN and at the end of every gesture.
     */
    private var pendingTapAction: Runnable? = null
    /**
     * Set by any move, scale or rotation in the current gesture and reset on ACTION_DOWN and after
     * up or cancel. A false value marks the gesture as a tap, which is what allows delete, tap
     * handling and deselection.
     */
    internal var moved: Boolean = false
    var onStickerTouchListener: OnStickerTouchListener? = null
    var onStickerTapListener: OnStickerTapListener? = null
    var onStickerSelectionListener: OnStickerSelectionListener? = null
    var currentSticker: Sticker? = null
        private set
    /**
     * When true, touches cannot change or clear the selection and the delete button is ignored,
     * though the selected sticker can still be dragged.
     */
    private var selectionOnTouchLocked = false
    /**
     * With exactly one sticker, any touch point counts as hitting it; see findCurrentSticker.
     */
    private var outsideGestureEnabledForSingleSticker: Boolean = false
    internal val contentView = StickerContentView(this)
    internal val selectionView = StickerSelectionView(this)
    /**
     * Chosen on ACTION_DOWN by getCurrentCursor and reset to NONE after each gesture and whenever
     * the action buttons are disabled.
     */
    internal var currentAction = StickerAction.NONE
    /**
     * Scratch matrix shared by rotateSticker and scaleSticker. Each call overwrites it with
     * setRotate or setScale, so nothing carries over between calls.
     */
    private val transformMatrix = Matrix()
    /**
     * Replacing the list clears the selection without calling onStickerSelectionListener, drops
     * all hidden-selection entries and hands the new list to every gesture listener.
     */
    var stickerList: MutableList<Sticker> = ArrayList()
        set(value) {
            field = value
            currentSticker = null
            selectionHiddenStickers.clear()
            gestureListeners.forEach { it.onStickersReplaced(stickerList) }
            invalidateViews()
        }
    /**
     * Stickers whose selection is hidden; hideSelection adds only members of stickerList, each
     * once.
     */
    internal val selectionHiddenStickers = arrayListOf<Sticker>()
    var snapEnabled = true
    /**
     * Half-width in pixels of the snap zone for center lines and edges; at 480 dpi dp(5f) is 15,
     * so a position within ±15 px counts as snapped.
     */
    var snapScrollValue: Int = dp(5f)
    /**
     * Angle step that rotation snaps to; with 90, rotations snap to multiples of 90 degrees.
     */
    var snapRotationPerDegree: Float = 90f
    // Max angle difference to snap rotation
    var snapRotationDegree: Float = 5f
    var snapCenterHapticEnabled = true
    var snapRotationHapticEnabled = true
    var snapCenterLineColor: Int = Color.WHITE
        set(value) {
            field = value
            selectionView.invalidate()
        }
    var snapCenterLineShadowColor: Int = Color.BLACK
        set(value) {
            field = value
            selectionView.invalidate()
        }
    var snapBoundaryLineColor: Int = Color.CYAN
        set(value) {
            field = value
            selectionView.invalidate()
        }
    internal val gestureListeners: ArrayList<StickerListChangeListener> = arrayListOf()
    var selectionBorderColor: Int = Color.WHITE
        set(value) {
            field = value
            selectionView.invalidate()
        }
    var selectionBorderWidth: Float = dp(2f).toFloat()
        set(value) {
            field = value
            selectionView.invalidate()
        }
    /**
     * Changing the size resizes both action buttons from their current icons.
     */
    var actionIconSize: Float = dp(35f).toFloat()
        set(value) {
            field = value
            setActionButtonSize(deleteActionButton)
            setActionButtonSize(scaleRotateActionButton)
            selectionView.invalidate()
        }
    var deleteActionIcon: Drawable? = resources.getDrawable(R.drawable.close_default_theme, null)
        set(value) {
            field = value
            deleteActionButton.drawable = value
            setActionButtonSize(deleteActionButton)
            selectionView.invalidate()
        }
    var scaleRotateActionIcon: Drawable? = resources.getDrawable(R.drawable.scale_rotate_default_theme, null)
        set(value) {
            field = value
            scaleRotateActionButton.drawable = value
            setActionButtonSize(scaleRotateActionButton)
            selectionView.invalidate()
        }
    var stickerMinVisiblePartSize: Float = dp(20f).toFloat()
    var twoFingerScaleRotateEnabled: Boolean = true
    private var gestureEnabled = true
    var actionButtonEnabled: Boolean = true
        set(value) {
            // Disabling the buttons also cancels any action already chosen for the current
            // gesture.
            field = value
            if (!value) currentAction = StickerAction.NONE
            selectionView.invalidate()
        }
    var selectionViewEnabled: Boolean = true
        set(value) {
            field = value
            selectionView.invalidate()
        }
    var snapBoundaryHapticEnabled = false

    var onStickerUpdateListener: OnStickerUpdateListener?
        get() = null
        set(value) {}

    /**
     * The children are added in this order, so the selection view sits above the content view.
     */
    init {
        addView(contentView)
        addView(selectionView)
    }

    private val gestureDetector: GestureDetector = GestureDetector(context, gestureListener).apply {
        setIsLongpressEnabled(false)
    }
    private val scaleDetector: ScaleGestureDetector = ScaleGestureDetector(context, scaleGestureListener)
    internal val rotationDetector: RotationDetector = RotationDetector(context, rotationGestureListener)
    internal val deleteActionButton = StickerActionButton(null).apply {
        sizeMode = ActionButtonSizeMode.FIXED_SIZE
    }
    internal val scaleRotateActionButton = StickerActionButton(null).apply {
        sizeMode = ActionButtonSizeMode.FIXED_SIZE
    }

    init {
        // These self-assignments run the custom setters, which property initializers skip. They
        // must come after deleteActionButton and scaleRotateActionButton are created above,
        // because the setters write the drawables into those buttons and size them.
        deleteActionIcon = deleteActionIcon
        scaleRotateActionIcon = scaleRotateActionIcon
        actionIconSize = actionIconSize
        // Each attribute is read by styleable index and falls back to the current value. The typed
        // array is recycled when done.
        if (attributeSet != null) {
            val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.StickerView)
            actionIconSize = typedArray.getDimensionPixelSize(2, actionIconSize.toInt()).toFloat()
            typedArray.getDrawable(3)?.let { deleteActionIcon = it }
            typedArray.getDrawable(0)?.let { scaleRotateActionIcon = it }
            selectionBorderColor = typedArray.getColor(5, selectionBorderColor)
            selectionBorderWidth = typedArray.getDimensionPixelSize(6, selectionBorderWidth.toInt()).toFloat()
            stickerMinVisiblePartSize = typedArray.getDimensionPixelSize(15, stickerMinVisiblePartSize.toInt()).toFloat()
            twoFingerScaleRotateEnabled = typedArray.getBoolean(16, twoFingerScaleRotateEnabled)
            gestureEnabled = typedArray.getBoolean(4, gestureEnabled)
            actionButtonEnabled = typedArray.getBoolean(1, actionButtonEnabled)
            selectionViewEnabled = typedArray.getBoolean(7, selectionViewEnabled)
            snapEnabled = typedArray.getBoolean(13, snapEnabled)
            snapCenterLineColor = typedArray.getColor(11, snapCenterLineColor)
            snapCenterLineShadowColor = typedArray.getColor(12, snapCenterLineShadowColor)
            snapBoundaryLineColor = typedArray.getColor(9, snapBoundaryLineColor)
            snapCenterHapticEnabled = typedArray.getBoolean(10, snapCenterHapticEnabled)
            snapRotationHapticEnabled = typedArray.getBoolean(14, snapRotationHapticEnabled)
            snapBoundaryHapticEnabled = typedArray.getBoolean(8, snapBoundaryHapticEnabled)

            typedArray.recycle()
        }
    }

    /**
     * A new listener is built on each access, and each is read only once, when its detector is
     * created above. This works before the declaration because a getter without a backing field
     * needs no initialization.
     */
    private val gestureListener: GestureListener
        get() = GestureListener(this)

    private val rotationGestureListener: RotationGestureListener
        get() = RotationGestureListener(this)

    private val scaleGestureListener: ScaleGestureListener
        get() = ScaleGestureListener(this)

    /**
     * Converts dp to pixels as densityDpi / 160 times value, rounded: at 440 dpi, 5 dp is 13.75,
     * which rounds to 14.
     */
    fun dp(value: Float): Int {
        return (resources.displayMetrics.densityDpi.toFloat() / 160 * value).roundToInt()
    }

    fun setGestureEnabled(gestureEnabled: Boolean) {
        this.gestureEnabled = gestureEnabled
    }

    fun setOutsideGestureEnabledForSingleSticker(outsideGestureEnabledForSingleSticker: Boolean) {
        this.outsideGestureEnabledForSingleSticker = outsideGestureEnabledForSingleSticker
    }

    fun setSelectionOnTouchLocked(selectionOnTouchLocked: Boolean) {
        this.selectionOnTouchLocked = selectionOnTouchLocked
    }

    // Hide or Show the selected sticker
    fun showSelection(sticker: Sticker) {
        // Showing only removes the sticker from the hidden set, so a sticker that was never hidden
        // causes no change and no redraw.
        if (sticker in selectionHiddenStickers) {
            selectionHiddenStickers.remove(sticker)
            invalidateViews()
        }
    }
    fun hideSelection(sticker: Sticker) {
        // Hiding applies only to stickers in stickerList that are not already hidden, so the
        // hidden set holds no duplicates and no stickers outside the list.
        if (sticker in stickerList && sticker !in selectionHiddenStickers) {
            selectionHiddenStickers.add(sticker)
            invalidateViews()
        }
    }

    // Moving Selected Sticker
    fun moveSticker(diffX: Float, diffY: Float, checkSnap: Boolean = false, triggerSnap: Boolean = false): Pair<Boolean, Boolean> {
        // Shifts the selected sticker's center by (diffX, diffY) pixels, stored as fractions: with
        // width 1000, diffX 50 adds 0.05 to centerX. The returned pair tells whether the
        // horizontal and vertical moves went through unsnapped. Zero movement or no selection
        // yields (true, true).
        if (diffX == 0f && diffY == 0f) {
            return Pair(true, true)
        }
        var preventHorizontalSnapX = false
        var preventVerticalSnapY = false
        currentSticker?.let {
            val originalX = it.centerX * width
            val originalY = it.centerY * height
            val originalBounds = it.getBounds(width, height)
            it.centerX += (diffX / width.toFloat())
            it.centerY += (diffY / height.toFloat())
            if (snapEnabled) {
                val bounds = it.getBounds(width, height)
                // Center snapping needs checkSnap and wins over edge snapping, which needs
                // triggerSnap; the edge checks use bounds taken after the shift. Haptics fire only
                // when the position was outside that zone before the shift, so staying in a zone
                // does not vibrate again.
                if (checkSnap && isNearHorizontalCenter((it.centerX * width.toFloat()))) {
                    it.centerX = 0.5f
                    if (snapCenterHapticEnabled && !isNearHorizontalCenter(originalX))
                        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                    preventHorizontalSnapX = true
                } else if (triggerSnap && isAtLeftEdge(bounds.left)) {
                    preventHorizontalSnapX = true
                    // Places the center half the sticker width from the border, so the left edge
                    // sits exactly at 0: width 1000 and bounds width 200 give centerX 0.1.
                    it.centerX = (bounds.width() / 2f) / width.toFloat()
                    if (snapBoundaryHapticEnabled && !isAtLeftEdge(originalBounds.left))
                        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                } else if (triggerSnap && isAtRightEdge(bounds.right)) {
                    preventHorizontalSnapX = true
                    it.centerX = 1f - (bounds.width() / 2f) / width.toFloat()
                    if (snapBoundaryHapticEnabled && !isAtRightEdge(originalBounds.right))
                        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                }
                if (checkSnap && isNearVerticalCenter((it.centerY * height.toFloat()))) {
                    it.centerY = 0.5f
                    if (snapCenterHapticEnabled && !isNearVerticalCenter(originalY))
                        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                    preventVerticalSnapY = true
                } else if (triggerSnap && isAtTopEdge(bounds.top)) {
                    preventVerticalSnapY = true
                    it.centerY = (bounds.height() / 2f) / height.toFloat()
                    if (snapBoundaryHapticEnabled && !isAtTopEdge(originalBounds.top))
                        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                } else if (triggerSnap && isAtBottomEdge(bounds.bottom)) {
                    preventVerticalSnapY = true
                    it.centerY = 1f - (bounds.height() / 2f) / height.toFloat()
                    if (snapBoundaryHapticEnabled && !isAtBottomEdge(originalBounds.bottom))
                        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                }
            }
            moved = true
            (it.centerX * width - originalX).let { snapX ->
                (it.centerY * height - originalY).let { snapY ->
                    // On Horizontal/Vertical Snap
                    if (snapX != 0f || snapY != 0f) {
                    }
                }
            }
        }
        // A false slot marks an axis that was snapped during this call.
        return Pair(!preventHorizontalSnapX, !preventVerticalSnapY)
    }

    // DIMENSIONS
    fun isNearHorizontalCenter(curX: Float): Boolean = width / 2f - snapScrollValue <= curX && curX <= width / 2f + snapScrollValue
    /**
     * Every edge and center test is an inclusive window of ±snapScrollValue pixels. With 15 px and
     * height 800, any y from 385 to 415 is near the vertical center, and an edge at −15 still
     * counts as at the top.
     */
    fun isNearVerticalCenter(curY: Float): Boolean = height / 2f - snapScrollValue <= curY && curY <= height / 2f + snapScrollValue
    fun isAtLeftEdge(curX: Float): Boolean = 0f - snapScrollValue <= curX && curX <= 0f + snapScrollValue
    fun isAtRightEdge(curX: Float): Boolean = width.toFloat() - snapScrollValue <= curX && curX <= width.toFloat() + snapScrollValue
    fun isAtTopEdge(curY: Float): Boolean = 0f - snapScrollValue <= curY && curY <= 0f + snapScrollValue
    fun isAtBottomEdge(curY: Float): Boolean = height.toFloat() - snapScrollValue <= curY && curY <= height.toFloat() + snapScrollValue
    /**
     * Works on the absolute angle so both signs snap alike: −93 gives 93 % 90 = 3, inside the
     * 5-degree window, while 84 is 6 short of the next step and is not near.
     */
    fun isNearSnapAngle(curAngle: Float): Boolean {
        val modAngle = abs(curAngle) % snapRotationPerDegree
        return if (0f <= modAngle && modAngle <= snapRotationDegree) {
            true
        } else 0f <= (snapRotationPerDegree - modAngle) && (snapRotationPerDegree - modAngle) <= snapRotationDegree
    }
    fun invalidateViews() {
        contentView.invalidate()
        selectionView.invalidate()
    }
    /**
     * Invalidating this view also redraws both child views.
     */
    override fun invalidate() {
        super.invalidate()
        contentView.invalidate()
        selectionView.invalidate()
    }
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        invalidateViews()
    }
    /**
     * Sticker gestures run only while a sticker is selected. Then every event goes to all three
     * detectors, and up or cancel finishes the gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!gestureEnabled) {
            return super.onTouchEvent(event)
        }
        currentSticker?.let { sticker ->
            gestureDetector.onTouchEvent(event)
            scaleDetector.onTouchEvent(event)
            rotationDetector.onTouchEvent(event)

            // If onTouchEvent(Cancel or Up) occur, then Sticker moves to allowed range and delete current Sticker.
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                var preventHorizontalTranslation = 0f
                var preventVerticalTranslation = 0f
                // A delete needs an ACTION_UP with no movement, so a cancel or a drag that started
                // on the delete button keeps the sticker.
                if (currentAction == StickerAction.DELETE) {
                    // Delete the current sticker
                    if (event.action == MotionEvent.ACTION_UP && !moved) {
                        // Removal also clears the sticker from the hidden set. Then the selection
                        // listener is told, and it must be an EditActivity since it is cast to
                        // one. Every gesture listener is told as well.
                        currentSticker?.let { notNullSticker ->
                            stickerList.remove(notNullSticker)
                            currentSticker = null
                            showSelection(notNullSticker)
                            onStickerSelectionListener?.let { listener ->
                                (listener as EditActivity).onStickerDeselected(notNullSticker)
                            }
                            gestureListeners.forEach { it.onStickerRemoved(notNullSticker) }
                        }

                    }
                } else {
                    // Otherwise the sticker is pushed back so at least stickerMinVisiblePartSize
                    // pixels stay inside. With width 1000 and a limit of 60, a bounds.left of 980
                    // exceeds 940, so it moves by −40 and leaves 60 px visible.
                    val actualBounds = sticker.getBounds(width, height)
                    if (actualBounds.right < stickerMinVisiblePartSize) {
                        preventHorizontalTranslation = (stickerMinVisiblePartSize - actualBounds.right )
                    } else if (actualBounds.left > width - stickerMinVisiblePartSize) {
                        preventHorizontalTranslation = (width - stickerMinVisiblePartSize - actualBounds.left)
                    }
                    if (actualBounds.bottom < stickerMinVisiblePartSize) {
                        preventVerticalTranslation = (stickerMinVisiblePartSize - actualBounds.bottom)
                    } else if (actualBounds.top > height - stickerMinVisiblePartSize) {
                        preventVerticalTranslation = (height - stickerMinVisiblePartSize - actualBounds.top)
                    }
                    moveSticker(preventHorizontalTranslation, preventVerticalTranslation, false, false)
                }
                // Gestures on the StickerView held in the activity's binding are switched back on
                // here after being switched off on ACTION_DOWN. This relies on the touch listener
                // being an ImagePlayerView and its frame listener an EditActivity.
                onStickerTouchListener?.let { listener ->
                    (listener as ImagePlayerView).onFrameTouchListener?.let { frameListener ->
                        (frameListener as EditActivity).binding.stickerView.setGestureEnabled(true)
                    }
                }

                // Only a release inside the sticker counts as a tap. lastTapTime is stamped on
                // every release inside. A second unmoved release within 300 ms runs the action
                // armed on ACTION_DOWN, which clears lastTapTime so a third tap does not chain.
                if (sticker.contains(event.x, event.y, this@StickerView.width, this@StickerView.height)) {
                    if (event.action == MotionEvent.ACTION_UP && !moved) {
                        // On Sticker Tap
                        onStickerTapListener?.let {
                            (it as EditActivity).let { tapListener ->
                                if (tapListener.getStickerView().currentSticker != null) tapListener.showTimelineIfEmpty()
                            }
                        }
                        lastTapTime?.let { time ->
                            if (System.currentTimeMillis() - time <= 300L)
                                pendingTapAction?.run()
                        }
                    }
                    lastTapTime = System.currentTimeMillis()
                } else if (event.action == MotionEvent.ACTION_UP && !moved && !selectionOnTouchLocked && currentAction == StickerAction.NONE) {
                    // An unmoved release outside the sticker, with no action button pressed,
                    // clears the selection unless selection is locked.
                    currentSticker = null
                    onStickerSelectionListener?.let { listener ->
                        (listener as EditActivity).onStickerDeselected(sticker)
                    }
                }
                // Per-gesture state is reset only here, after every use above, including
                // pendingTapAction.
                currentAction = StickerAction.NONE
                moved = false
                pendingTapAction = null
                invalidateViews()
            }
        }
        // Returning true while a sticker is selected keeps the rest of the gesture coming here.
        // After a delete or deselect currentSticker is null, and the base class decides.
        return currentSticker?.let { true } ?: super.onTouchEvent(event)
    }
    /**
     * Selection is decided here on ACTION_DOWN, before the children see the event. Intercepting
     * whenever a sticker is selected sends the following events to onTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!gestureEnabled) {
            return super.onInterceptTouchEvent(ev)
        }
        val screenX = ev.x
        val screenY = ev.y
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // Per-gesture state starts fresh on each down, so leftovers from a cancelled gesture
            // cannot trigger a tap or a delete.
            currentAction = StickerAction.NONE
            moved = false
            pendingTapAction = null
            if (currentSticker != null) {
                if (actionButtonEnabled) {
                    // Action buttons are hit-tested before stickers, so a button lying over
                    // another sticker wins.
                    currentAction = getCurrentCursor(screenX, screenY)
                }
                if (currentAction == StickerAction.NONE) {
                    // A down on empty space keeps the current selection here; clearing happens on
                    // the release in onTouchEvent.
                    findCurrentSticker(screenX, screenY)?.let { sticker ->
                        if (sticker === currentSticker) {
                            // Select same Sticker
                            if (!selectionOnTouchLocked && onStickerSelectionListener != null) {
                                (onStickerSelectionListener as EditActivity).onStickerSelected(currentSticker!!, true)
                            }
                            // Arms the double-tap action for onTouchEvent; the action itself only
                            // clears lastTapTime.
                            pendingTapAction = Runnable {
                                lastTapTime = null
                            }
                        } else {
                            // Change Sticker
                            if (!selectionOnTouchLocked) {
                                val previousSticker = currentSticker!!
                                currentSticker = sticker
                                // Moving the sticker to the end of the list makes
                                // findCurrentSticker, which scans from the end, find it first on
                                // later touches.
                                stickerList.remove(sticker)
                                stickerList.add(sticker)
                                onStickerSelectionListener?.let { listener -> listener as EditActivity
                                    listener.onStickerDeselected(previousSticker)
                                    listener.selectSticker(currentSticker!!)
                                }
                            }
                        }
                    }
                }
            } else {
                // With no selection, a down selects the topmost sticker under the finger, or
                // leaves the selection empty when none is hit.
                if (!selectionOnTouchLocked) {
                    val sticker = findCurrentSticker(screenX, screenY)
                    currentSticker = sticker
                    if (sticker != null) {
                        stickerList.remove(sticker)
                        stickerList.add(sticker)
                        onStickerSelectionListener?.let {
                            (it as EditActivity).selectSticker(sticker)
                        }
                    }
                }
            }
            invalidateViews()
            // While a sticker is selected, gestures on the StickerView in the activity's binding
            // are switched off until the release in onTouchEvent switches them back on.
            currentSticker?.let { onStickerTouchListener?.let { listener ->
                (listener as ImagePlayerView).onFrameTouchListener?.let { frameListener ->
                    (frameListener as EditActivity).let { activity ->
                        activity.binding.stickerView.setGestureEnabled(false) } } } }
        }
        return currentSticker?.let { true } ?: kotlin.run { super.onInterceptTouchEvent(ev) }
    }

    // Topmost sticker under the point, or the only sticker when outside gestures are enabled for it
    fun findCurrentSticker(x: Float, y: Float) : Sticker? {
        if (outsideGestureEnabledForSingleSticker && stickerList.size == 1) {
            return stickerList[0]
        }
        // The scan runs from the last index down, so among overlapping stickers the one added or
        // selected most recently wins.
        for (index in stickerList.indices.reversed()) {
            if (stickerList[index].contains(x, y, width, height)) {
                return stickerList[index]
            }
        }
        return null
    }

    private fun getCurrentCursor(x: Float, y: Float) : StickerAction {
        // Delete is tested first and skipped while selection is locked, so where the two buttons
        // overlap, delete wins unless locked.
        return if (deleteActionButton.contains(x, y, width, height) && !selectionOnTouchLocked) {
            StickerAction.DELETE
        } else if (scaleRotateActionButton.contains(x, y, width, height)) {
            StickerAction.SCALE_ROTATION
        } else {
            StickerAction.NONE
        }
    }
    fun deselect() {
        // The listener is told only when something was selected; the views are redrawn either way.
        currentSticker?.let {
            currentSticker = null
            onStickerSelectionListener?.let { listener -> listener as EditActivity
                listener.onStickerDeselected(it)
            }
        }
        invalidateViews()
    }

    fun addSticker(sticker: Sticker) {
        // A sticker already in the list is ignored. A new one is appended and selected. Gesture
        // listeners hear of it first, then the old selection is reported as deselected and the new
        // one as selected.
        if (sticker in stickerList) return

        stickerList.add(sticker)
        val oldSticker = currentSticker
        currentSticker = sticker
        gestureListeners.forEach { it.onStickerAdded(sticker) }
        oldSticker?.let { onStickerSelectionListener?.let {
            (it as EditActivity).onStickerDeselected(oldSticker) } }
        onStickerSelectionListener?.let {
            (it as EditActivity).selectSticker(currentSticker!!) }
        invalidateViews()
    }

    fun setUsingHardwareCanvasForDrawing(useHardwareAcceleration: Boolean) {
        contentView.setLayerType(if (useHardwareAcceleration) LAYER_TYPE_HARDWARE else LAYER_TYPE_SOFTWARE, null)
        selectionView.setLayerType(if (useHardwareAcceleration) LAYER_TYPE_HARDWARE else LAYER_TYPE_SOFTWARE, null)
    }

    fun removeSticker(sticker: Sticker) {
        // Deselection is reported before removal, and removal also clears the sticker from the
        // hidden set. A sticker not in the list causes only the deselect check and a redraw.
        if (sticker === currentSticker) {
            currentSticker = null
            onStickerSelectionListener?.let { listener ->
                (listener as EditActivity).onStickerDeselected(sticker)
            }
        }
        if (sticker in stickerList) {
            stickerList.remove(sticker)
            showSelection(sticker)
            gestureListeners.forEach { it.onStickerRemoved(sticker) }
        }
        invalidateViews()
    }

    // Fits the icon's aspect ratio into a square of actionIconSize
    private fun setActionButtonSize(actionButton: StickerActionButton) {
        // A 48×24 icon at actionIconSize 35 has ratio 2 and gets 35×17.5. A missing drawable, or
        // one without a positive intrinsic size, gets a 35×35 square.
        val drawable = actionButton.drawable
        val intrinsicWidth = drawable?.intrinsicWidth ?: 0
        val intrinsicHeight = drawable?.intrinsicHeight ?: 0
        val iconSize = actionIconSize
        val iconWidth = intrinsicWidth.toFloat()
        val iconHeight = intrinsicHeight.toFloat()
        val size = if (iconWidth > 0f && iconHeight > 0f) {
            val ratio = iconWidth / iconHeight
            if (iconWidth > iconHeight) {
                SizeF(iconSize, 1f / ratio * iconSize)
            } else {
                SizeF(ratio * iconSize, iconSize)
            }
        } else {
            SizeF(iconSize, iconSize)
        }
        actionButton.setSize(size.width, size.height)
    }
}
