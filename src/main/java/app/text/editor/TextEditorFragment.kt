/*
 * Edits one text sticker. It has a text field bound to the view model's current text drawable, a
 * four-icon style tab strip, and a pager of style pages below it. Page 0 shows the text field and
 * calls showKeyboard, while the other pages hide the field and the soft keyboard. Text changes and
 * style setters write into textData and then call the host's onTextEdited, and commitText ends the
 * session once, either keeping or reverting the edit. The host is the attached context, cast to
 * DraftRecord and then to EditActivity.
 */
package app.text.editor

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import app.binding.TextEditorBinding as SpeedFragmentBinding
import app.dispatch42.DispatchRunnable
import app.dispatch3.SwitchRunnable
import app.keyboard.KeyboardHeightObserver
import app.keyboard.KeyboardHeightProvider
import app.layout.PagerResizeRunnable
import editoption.AlignMode
import app.tabs.TabSelectedListener2
import app.ui2.BaseFragment
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.editPage.EditActivity
import com.galdafen.droid.gifmaker.editPage.EditorViewModel
import textdrawable.OutlinedTextDrawable
import textdrawable.TextAlignment

class TextEditorFragment : BaseFragment(), TextWatcher, KeyboardHeightObserver {
    /**
     * Set only in onCreateView. Reading handlesBackPress or calling the keyboard or pager helpers
     * earlier throws.
     */
    private lateinit var binding: SpeedFragmentBinding

    companion object {

        /**
         * Set when an instance is constructed and cleared in onDetach, so it holds the most
         * recently built fragment, or null after detach.
         */
        @JvmField
        var instance: TextEditorFragment? = null
    }

    /**
     * Scoped to the activity, so it is shared with other fragments of that activity. First access
     * must come after attach.
     */
    private val viewModel: EditorViewModel by lazy { ViewModelProvider(requireActivity())[EditorViewModel::class.java] }

    /**
     * Set in onAttach, which throws ClassCastException if the context is not a DraftRecord.
     * Cleared in onDetach, after which setters only change textData.
     */
    var editorHost: DraftRecord? = null
    lateinit var textData: OutlinedTextDrawable
    /** The plain text's look, kept while an outlined template is tried on. */
    var draftText: OutlinedTextDrawable? = null

    /**
     * Set to true at the end of commitText and never reset here. It blocks a second commit and
     * stops reshowing the keyboard on a zero height.
     */
    private var committed = false

    private var popup: KeyboardHeightProvider? = null

    /**
     * Each entry becomes one tab, and the tab count (4) becomes the pager adapter's count. That
     * adapter only builds positions 0 to 3.
     */
    private val tabIcons = intArrayOf(
        R.drawable.ic_text_align_gray,
        R.drawable.ic_text_alpha,
        R.drawable.ic_text_size_gray,
        R.drawable.ic_sticker_drawer_bg
    )

    init {
        instance = this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        editorHost = context as DraftRecord
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = SpeedFragmentBinding.inflate(layoutInflater, container, false)

        textData = viewModel.currentText

        // This fragment receives height reports. If the provider is not yet showing, a runnable is
        // posted to the decor view so it runs after the window is laid out.
        popup = KeyboardHeightProvider(requireActivity()).apply {
            observer = this@TextEditorFragment
            if (!isShowing) {
                val decorView = this.activity.window.decorView
                decorView.post(SwitchRunnable(10, this, decorView))
            }
        }

        // Hides the keyboard, stops height tracking and commits with confirm true.
        binding.globalKeyboardDismiss.setOnClickListener {
            hideKeyboard()
            popup?.dismiss()
            commitText(true)
        }

        // setText("") goes through afterTextChanged, so textData becomes empty and the host is
        // notified.
        binding.textClear.setOnClickListener {
            binding.textInput.setText("")
            binding.textInput.requestFocus()
        }

        val et = binding.textInput
        et.setText(textData.text)
        val currentText = et.text
        if (currentText != null) {
            // Puts the cursor after the last character, so a 5-character text gets selection 5.
            et.setSelection(currentText.length)
        }
        et.showSoftInputOnFocus = false  // 阻止输入法弹出
        // Registered after the initial setText, so loading the existing text does not call
        // onTextEdited.
        et.addTextChangedListener(this)

        // Tabs
        val tabLayout = binding.styleTab
        tabLayout.setTabRippleColor(null)

        for (iconId in tabIcons) {
            val newTab = tabLayout.newTab()
            newTab.setIcon(iconId)
            tabLayout.addTab(newTab)
        }

        tabLayout.addOnTabSelectedListener(TabSelectedListener2(2, this))

        // Built after the tabs are added, so its count is 4.
        val adapter =
            EditorPagerAdapter(requireContext(), childFragmentManager, binding.styleTab.tabCount)

        with(binding.vpContainer) {
            setAdapter(adapter)
            addOnPageChangeListener(
                CreditLimitDialog(
                    this@TextEditorFragment,
                    adapter,
                    binding.styleTab
                )
            )
        }

        // Starts the pager at 1 pixel. setPagerHeight returns before posting a resize runnable for
        // that value.
        setPagerHeight(1)

        updatePagerVisibility()

        updateClearIcon()

        // 恢复已选中的 Tab（如果有 Bundle 参数）
        val args = arguments
        // Only restores a tab when the argument key is present. A position with no tab passes null
        // to selectTab.
        if (args != null && args.containsKey("selected_tab_position")) {
            val position = args.getInt("selected_tab_position")
            tabLayout.selectTab(tabLayout.getTabAt(position), true)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        updatePagerVisibility()
    }

    /**
     * Reading this has a side effect. On any page other than 0 it commits with confirm false,
     * reverting the edit. It returns true on every page.
     */
    override val handlesBackPress: Boolean get() {
        val currentTab = binding.vpContainer.currentItem
        if (currentTab != 0) {
            commitText(false)
        }
        return true
    }

    /**
     * Only acts on page 0. A positive height, such as 800, sizes the pager to 800. A zero or
     * negative height calls showKeyboard again unless the edit is already committed.
     */
    override fun onKeyboardHeightChanged(pagerHeight: Int) {
        val currentTab = binding.vpContainer.currentItem
        if (currentTab == 0) {
            if (pagerHeight > 0) {
                setPagerHeight(pagerHeight)
            } else {
                if (!committed) {
                    showKeyboard()
                }
            }
        }
    }

    /**
     * At most one window-focus listener is registered. Any previous one is removed before a new
     * one is added.
     */
    private var focusListener: CreditCountdownTimer? = null

    fun showKeyboard() {
        val et = binding.textInput
        et.requestFocus()
        // If the window already has focus, the work is posted to the field. Otherwise a listener
        // waits for the window to gain focus.
        if (et.hasWindowFocus()) {
            et.post(DispatchRunnable(9, et))
        } else {
            focusListener?.let {
                et.viewTreeObserver.removeOnWindowFocusChangeListener(it)
            }

            focusListener = CreditCountdownTimer(et, this)
            et.viewTreeObserver.addOnWindowFocusChangeListener(focusListener!!)
        }
    }

    /**
     * Clears focus, drops any pending focus listener, and asks the input method manager to hide
     * the soft input for the field's window.
     */
    fun hideKeyboard() {
        val et = binding.textInput
        et.clearFocus()
        focusListener?.let {
            et.viewTreeObserver.removeOnWindowFocusChangeListener(it)
        }
        focusListener = null

        val imm =
            et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0)
    }

    override fun onDetach() {
        super.onDetach()
        instance = null
        editorHost = null
    }

    /**
     * Runs before the binding is released, so both calls can still reach the views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        popup?.dismiss()
        hideKeyboard()
    }

    // Leaves text editing once; when confirm is false the edit is reverted.
    fun commitText(confirm: Boolean) {
        if (committed) return
        val host = editorHost
        if (host != null) {
            val text = textData
            val activity = host as EditActivity
            val binding = activity.binding
            val stickerView = binding.stickerView

            activity.applyOptionView(AlignMode.TEXT)

            if (!confirm) {
                // When pendingTextEdit is true, the text's earlier style is copied back. Otherwise
                // the current sticker is removed, which needs a current sticker or the `!!`
                // throws.
                if (activity.pendingTextEdit) {
                    text.copyFrom(activity.textStyleState)
                } else {
                    stickerView.removeSticker(stickerView.currentSticker!!)
                }
            }

            stickerView.setSelectionOnTouchLocked(false)
            stickerView.selectionView.invalidate()
            // Focus change, commit or cancel, and the dock update are posted. They run after the
            // sticker view is unlocked and redrawn.
            binding.customLayout.post {
                binding.customSurface.requestFocus()
                if (confirm) {
                    activity.textManager.commitText()
                    activity.updateDockVisibility()
                } else {
                    activity.textManager.cancelText()
                    activity.updateDockVisibility()
                }
            }
        }
        // Set even when there is no host, so a detached fragment also counts as committed.
        committed = true
    }

    /**
     * Every setter below follows the same order: change textData first, then tell the host through
     * onTextEdited, if one is attached.
     */
    fun setAlignment(which: TextAlignment) {
        textData.horizontalAlignment = which
        editorHost?.let {
            val activity = it as EditActivity
            activity.onTextEdited(textData)
        }
    }

    fun setBackgroundRadius(radius: Float) {
        textData.backgroundRadius = radius
        editorHost?.let {
            val activity = it as EditActivity
            activity.onTextEdited(textData)
        }
    }

    fun setStrokePadding(padding: Float) {
        textData.strokePadding = padding
        editorHost?.let {
            val activity = it as EditActivity
            activity.onTextEdited(textData)
        }
    }


    fun setInnerStrokeAndBlur(innerStrokeWidth: Float, blurRadius: Float) {
        textData.innerStrokeWidth = innerStrokeWidth
        // Bounds are recomputed at once only when the drawable is not already marked dirty.
        if (!textData.layoutDirty) {
            textData.updateBounds()
        }
        textData.blurRadius = blurRadius

        editorHost?.let {
            (it as EditActivity).onTextEdited(textData)
        }
    }

    fun setShadow(dx: Float, dy: Float, radius: Float) {
        // The drawable takes the radius first; the current shadow color is kept.
        textData.setShadow(radius, dx, dy, textData.shadowColor)
        editorHost?.let {
            val activity = it as EditActivity
            activity.onTextEdited(textData)
        }
    }

    fun setStrokeWidth(width: Float) {
        textData.strokeWidth = width
        if (!textData.layoutDirty) {
            textData.updateBounds()
        }
        editorHost?.let {
            val activity = it as EditActivity
            activity.onTextEdited(textData)
        }
    }

    /**
     * Non-empty text enables the clear button with a close icon. Null or empty text disables it
     * and shows a backspace icon. The enabled state is only written when it changes.
     */
    fun updateClearIcon() {
        val text = textData.text
        if (text != null && text.length > 0) {
            if (!binding.textClear.isEnabled) binding.textClear.isEnabled = true
            binding.textClearIcon.setImageResource(R.drawable.ic_close)
        } else {
            if (binding.textClear.isEnabled) binding.textClear.isEnabled = false
            binding.textClearIcon.setImageResource(R.drawable.ic_backspace)
        }
    }

    /**
     * A null height falls back to the sticker_keyboard_height dimension. An unchanged height
     * returns without layout. If the pager is at 1 and 800 arrives, the height becomes 800, layout
     * is requested and a PagerResizeRunnable is posted.
     */
    fun setPagerHeight(height: Int?) {
        val actualHeight =
            height ?: (resources.getDimensionPixelSize(R.dimen.sticker_keyboard_height))
        val params = binding.vpContainer.layoutParams
        if (actualHeight == params.height) {
            return
        }
        params.height = actualHeight
        binding.vpContainer.requestLayout()

        val root = binding.root
        if (actualHeight == 1) {
            return
        }

        root.post(PagerResizeRunnable(this, actualHeight, root))
    }

    /**
     * Called from onCreateView and onResume, so returning to the fragment re-applies the page-0 or
     * other-page state.
     */
    fun updatePagerVisibility() {
        val currentTab = binding.vpContainer.currentItem
        val et = binding.textInput

        if (currentTab == 0) {
            if (et.visibility != View.VISIBLE) {
                et.visibility = View.VISIBLE
            }
            showKeyboard()
        } else {
            if (et.visibility != View.GONE) {
                et.visibility = View.GONE
            }

            hideKeyboard()
        }
    }

    // text has been modified
    override fun afterTextChanged(s: Editable?) {
        // A null Editable stores null text, which updateClearIcon treats like an empty one.
        textData.text = s?.toString()
        updateClearIcon()
        editorHost?.let {
            val activity = it as EditActivity
            activity.onTextEdited(textData)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
