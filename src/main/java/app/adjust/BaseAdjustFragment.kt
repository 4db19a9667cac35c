package app.adjust

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.text.editor.TextEditorFragment
import com.galdafen.droid.gifmaker.R
import textdrawable.OutlinedTextDrawable

/**
 * One page of the text adjust pager: a title row (the page's feature name) above the page's own
 * content. Pages sit in AdjustFragment, inside the TextEditorFragment whose text they edit.
 */
abstract class BaseAdjustFragment : Fragment() {

    /** The title row; AdjustFragment hides it on alignable pages. */
    lateinit var textView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.adjust_page_layout, container, false)
        textView = view.findViewById(R.id.adjust_page_title)
        textView.text = arguments?.getString("feature_name")
        textView.visibility = if (isAlignable()) View.GONE else View.VISIBLE
        val content = view.findViewById<FrameLayout>(R.id.adjust_page_content)
        content.addView(createView(inflater, content, savedInstanceState))
        return view
    }

    /** Builds the page's own content, which is put under the title row. */
    abstract fun createView(inflater: LayoutInflater, container: FrameLayout?, savedInstanceState: Bundle?): View

    /** Brings the page's controls back in step with the current text. */
    abstract fun onRefresh()

    /** Pages whose controls stand for themselves show no title row. */
    open fun isAlignable(): Boolean = false

    /** Only a page whose views exist can be refreshed. */
    open fun isRefreshable(): Boolean = isAdded && view != null

    /** The text being edited: that of the TextEditorFragment two fragment levels up. */
    fun getTextData(): OutlinedTextDrawable = requireTextData()

    fun requireTextData(): OutlinedTextDrawable =
        (requireParentFragment().requireParentFragment() as TextEditorFragment).textData
}
