package app.template

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.MultiViewAdapter
import app.binding.ListBinding
import app.text.editor.TextEditorFragment
import com.galdafen.droid.gifmaker.R
import java.util.concurrent.atomic.AtomicReference

/**
 * The text editor's template page: a grid of text styles; picking one applies it to the text
 * being edited (see the template branch of the click handler).
 */
class TemplateSelectionFragment : Fragment() {

    val templates = TemplateItem.defaults()
    val selectedTemplate = AtomicReference<TemplateItem>()
    lateinit var binding: ListBinding
    val templateAdapter by lazy { MultiViewAdapter(templates, selectedTemplate, this) }

    /** The text editor holding this page (the pager lives in its child fragments). */
    val listener: TextEditorFragment?
        get() = parentFragment as? TextEditorFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_template_selection, container, false)
        val list = root.findViewById<RecyclerView>(R.id.template_list)
        binding = ListBinding(root as ConstraintLayout, list, 3)
        list.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        list.adapter = templateAdapter
        return root
    }

    companion object {
        const val SPAN_COUNT = 4
    }
}
