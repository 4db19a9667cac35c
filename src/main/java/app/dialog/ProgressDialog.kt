/*
 * Builds and drives a progress dialog that the user cannot dismiss. The constructor inflates the
 * layout, aborts on the first missing child view, wraps the views in a PreviewSwitchBinding, then
 * applies its defaults through the same setters callers use later. Each setter stores its value in
 * a private field and updates the bound views. The one-line methods and the two listener
 * properties at the end are aliases over the four setters and one listener field.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import app.dispatch2.ClickActionListener
import app.media2.VideoUtils
import app.view.binding.PreviewSwitchBinding
import com.airbnb.lottie.LottieAnimationView
import com.galdafen.droid.gifmaker.R
import com.google.android.gms.internal.measurement.D1_2
import kotlin.math.max
import kotlin.math.min

/**
 * listener is never invoked by the methods here; it is only held and exposed through onCancelClick
 * and onCancel.
 */
class ProgressDialog(private val context: Context, private var listener: EditOption?) {
    val binding: PreviewSwitchBinding
    private val dialog: Dialog

    /**
     * Kept within 0..100 by setProgress2, and reset to 0 by every new show().
     */
    private var progress = 0
    private var showPercent = false
    private var subtitleVisible = false
    private var message: String? = null
    private var buttonEnabled = false

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_progress_dialog, null, false)
        // Every child view is required; the first missing one aborts with its resource name
        val cancelButton = D1_2.f(R.id.cancelAction, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.cancelAction))
        // divider is only checked and stored in the binding; nothing here changes it.
        val divider = D1_2.f<View>(R.id.divider, rootView)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.divider))
        val playerView = D1_2.f(R.id.playerView, rootView) as LottieAnimationView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.playerView))
        val trimmerView = D1_2.f(R.id.trimmerView, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.trimmerView))
        val previewView = D1_2.f(R.id.previewView, rootView) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.previewView))
        val container = D1_2.f(R.id.container, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.container))
        val progressView = D1_2.f(R.id.progressView, rootView) as LottieAnimationView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.progressView))
        val titleView = D1_2.f(R.id.titleView, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.titleView))
        // The layout root must be a CardView, or this cast throws.
        val rootView2 = rootView as CardView
        binding = PreviewSwitchBinding(
            rootView2,
            cancelButton,
            divider,
            playerView,
            trimmerView,
            previewView,
            container,
            progressView,
            titleView
        )
        // Defaults: percent views shown, the cancel string as message, button enabled; progress 0
        // and a hidden subtitle keep their initial values.
        showPercent = true
        message = context.getString(R.string.cancel)
        buttonEnabled = true

        val dialog = Dialog(context)
        val windowObj = dialog.window
        // A transparent window background means only the card is drawn; a null window skips this
        // step.
        windowObj?.setBackgroundDrawable(
            ColorDrawable(0)
        )

        dialog.setCanceledOnTouchOutside(false)
        // Back presses and outside touches do nothing, so the dialog closes only through
        // dismiss().
        dialog.setCancelable(false)
        dialog.setContentView(rootView2)

        // Pushes each stored field to its views so the first showing matches the defaults above.
        setShowPercent(showPercent)
        setProgress2(progress)
        setMessage(message)
        setSubtitleVisible(subtitleVisible)
        setButtonEnabled(buttonEnabled)

        // The cancel button gets a ClickActionListener built with code 18 and this dialog.
        cancelButton.setOnClickListener(
            ClickActionListener(18, this)
        )
        this.dialog = dialog

    }

    fun setButtonEnabled(enabled: Boolean) {
        buttonEnabled = enabled
        val textView: TextView = binding.container as TextView
        // Enabled draws the container text white and disabled draws it home_blue; only the colour
        // changes, not clickability.
        val colorRes = if (enabled) R.color.white else R.color.home_blue
        textView.setTextColor(VideoUtils.getResDimension(context, colorRes))
    }

    fun setSubtitleVisible(visible: Boolean) {
        subtitleVisible = visible
        // container and previewView are shown or removed together; GONE also frees their layout
        // space.
        binding.container.visibility = if (visible) View.VISIBLE else View.GONE
        (binding.previewView as View).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setMessage(text: String?) {
        // The message is shown in trimmerView; a null text shows as empty.
        message = text
        (binding.trimmerView as TextView).setText(text)
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun setProgress2(value: Int) {
        // Clamped first: 150 becomes 100 and -5 becomes 0, while 42 shows "42%" and sets the
        // animation to 0.42.
        progress = max(0, min(100, value))
        (binding.titleView as TextView).setText("$progress%")
        (binding.progressView as LottieAnimationView).setProgress(progress / 100f)
    }

    fun setShowPercent(visible: Boolean) {
        showPercent = visible
        // titleView and progressView switch together and playerView always takes the opposite
        // state, so one of the two animations is visible.
        if (visible) {
            binding.titleView.visibility = View.VISIBLE
            binding.progressView.visibility = View.VISIBLE
            (binding.playerView as View).visibility = View.GONE
        } else {
            binding.titleView.visibility = View.GONE
            binding.progressView.visibility = View.GONE
            (binding.playerView as View).visibility = View.VISIBLE
        }
    }

    fun show() {
        // An already showing dialog keeps its progress; only a new showing resets it to 0%.
        if (!dialog.isShowing) {
            setProgress2(0)
            dialog.show()
        }
    }

    /** The listener told when the cancel button is pressed (the trim and download screens' name for it). */
    var onCancelClick: EditOption?
        get() = listener
        set(value) {
            listener = value
        }

    /**
     * Uses the same field as onCancelClick, so setting either one changes what both return.
     */
    var onCancel: EditOption?
        get() = listener
        set(value) {
            listener = value
        }

    /** Same as [setProgress2]: the shown progress, clamped to 0..100. */
    fun setProgressValue(value: Int) = setProgress2(value)

    fun setProgressPercent(value: Int) = setProgress2(value)

    /** Same as [setShowPercent]: the percent label and its animation instead of the player animation. */
    fun setShowProgress(visible: Boolean) = setShowPercent(visible)

    /**
     * true shows the percent views and hides playerView, exactly as setShowPercent does.
     */
    fun setImageVisibility(visible: Boolean) = setShowPercent(visible)

    /** Same as [setSubtitleVisible]: the subtitle line and its frame. */
    fun setShowTitle(visible: Boolean) = setSubtitleVisible(visible)

    fun setSmallActionVisibility(visible: Boolean) = setSubtitleVisible(visible)

    /** Same as [setButtonEnabled]: the cancel button's enabled colour. */
    fun setShowCancel(enabled: Boolean) = setButtonEnabled(enabled)

    /**
     * Recolours the same container text as setShowCancel.
     */
    fun setSecondButtonEnabled(enabled: Boolean) = setButtonEnabled(enabled)
}
