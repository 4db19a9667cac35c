/*
 * Builds the shared edit screen: it inflates a layout with a close icon, a done icon, a title and
 * a divider, and places the subclass's own content view in the content holder. Close taps and back
 * presses call dismissCurrentOption, and done taps and confirmDone call confirmCurrentOption, each
 * gated by the subclass's isBackEnabled or isDoneEnabled. The listener is the host activity, set
 * in onAttach and cleared in onDetach, so the calls only reach it while the fragment is attached.
 */
package app.editor.clicks

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.sticker2.TrimFragment
import app.ui2.BaseFragment
import com.galdafen.droid.gifmaker.R

abstract class BaseEditFragment : BaseFragment() {
    private lateinit var toolBar: View
    private lateinit var divider: View

    /**
     * Assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentHolder: FrameLayout
    private lateinit var doneImageView: ImageView
    private lateinit var closeImageView: ImageView
    @JvmField var doneListener: OnDoneListener? = null
    private lateinit var centerText: TextView

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.base_edit_layout_with_done, container, false)
        toolBar = view.findViewById(R.id.tool_bar)
        closeImageView = view.findViewById(R.id.close_icon1)
        doneImageView = view.findViewById(R.id.check_icon1)
        centerText = view.findViewById(R.id.center_text1)
        divider = view.findViewById(R.id.divider1)
        contentHolder = view.findViewById(R.id.content_holder1)
        // createContent runs inside onCreateView, after the toolbar views are bound, so a subclass
        // may call setCenterText from it.
        contentHolder.addView(createContent(inflater, container, savedInstanceState))

        // A TrimFragment hides both toolbar and divider, so it has no close or done icon and must
        // use back or confirmDone.
        val toolbarVisibility = if (this is TrimFragment) View.GONE else View.VISIBLE
        toolBar.visibility = toolbarVisibility
        divider.visibility = toolbarVisibility

        centerText.text = getTitle()
        closeImageView.setOnClickListener {
            if (isBackEnabled()) {
                doneListener?.dismissCurrentOption()
            }
        }

        // The done icon calls confirmCurrentOption while close calls dismissCurrentOption, so the
        // two icons stay mapped this way.
        doneImageView.setOnClickListener {
            if (isDoneEnabled()) {
                doneListener?.confirmCurrentOption()
            }
        }
        // Makes the root clickable so taps on empty areas stop here instead of reaching views
        // beneath the fragment.
        view.setOnClickListener {}

        return view
    }

    fun setCenterText(title: String) {
        centerText.text = title
    }

     abstract fun getTitle(): String


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host activity does not implement OnDoneListener.
        doneListener = requireActivity() as OnDoneListener
    }

    /**
     * Each read may dismiss the option, and it reports the back press as handled even when back is
     * disabled.
     */
    final override val handlesBackPress: Boolean get() {
        if (isBackEnabled()) {
            doneListener?.dismissCurrentOption()
        }
        return true
    }

    fun confirmDone() {
        if (isDoneEnabled()) {
            doneListener?.confirmCurrentOption()
        }
    }

    abstract fun createContent(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View?

    abstract fun isBackEnabled(): Boolean

    abstract fun isDoneEnabled(): Boolean

    final override fun onDetach() {
        super.onDetach()
        doneListener = null
    }


}
