/*
 * Search-bar fragment that styles its views from the host's theme, passes typed queries to the
 * parent MediaCollectionFragment and mirrors the host's search state. onCreateViewBinding builds
 * the binding from the inflated MotionLayout. onBindingCreated applies colors, registers the
 * back-press, text, editor-action, touch and click handlers, and observes the host's
 * search-activated and search-result state; onDestroyBinding removes the text watcher again. Each
 * text change compares the trimmed query with the one in the host's saved state and, when they
 * differ, cancels the host's collection job and then either restores the current collection or
 * launches a new search. onResume reloads the stored query into the field, and onPause records the
 * cursor position.
 */
package app.search

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope
import app.dispatch2.ClickActionListener
import app.dispatch2.ViewClickDispatcher
import app.factory.ViewStateObserver
import app.helpers.CommonUtils
import app.picker.collection.MediaCollectionFragment
import app.picker.collection.BaseMediaCollectionFragment.Companion.isPermissionGranted
import com.galdafen.droid.gifmaker.R
import app.picker.collection.ShowCollectionAfterDelay
import observers.ObserverCallback
import app.util.AppUtils
import viewbinding.ViewBinding
import com.galdafen.droid.picker.ui.fragment.collection.data.SavedResult.MediaSearchResult
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.D1_2
import com.google.android.gms.internal.measurement.u1_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import databinding.SearchBinding
import graphics.ColorUtils
import insets.InsetsHelper
import kotlinx.coroutines.launch
import request.CollectionSelection as MediaCollectionResult
import results.MediaCollectionState
import tasks.ViewAttachRunnable
import text.nullIfBlank
import theme.ColorExtensions
import app.dispatch42.DispatchTouchListener

open class SearchMediaFragment : BaseSearchFragment<SearchBinding>(), TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onCreateViewBinding(parent: LayoutInflater, container: ViewGroup?): SearchBinding {
        // Inflated without attaching to the container. The root must be a MotionLayout, because it
        // is cast below and passed as both the root and the motion layout of the binding.
        val view = parent.inflate(R.layout.bcl_ui_user_interface_layout_search, container, false)
        val searchButton = D1_2.f(R.id.search_button, view) as MaterialButton?
        val searchEditText = D1_2.f(R.id.search_edit_text, view) as TextInputEditText?
        val textInputLayout = D1_2.f(R.id.search_input_layout, view) as TextInputLayout?

        return if (searchButton == null || searchEditText == null || textInputLayout == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    if (searchButton == null) {
                          R.id.search_button
                    } else if (searchEditText == null) {
                        R.id.search_edit_text
                    } else {
                        R.id.search_input_layout
                    }
                )
            )
        } else {
            val motionLayout: MotionLayout = view as MotionLayout
            SearchBinding(motionLayout, searchButton, searchEditText, textInputLayout, motionLayout)
        }
    }

    override fun onBindingCreated(viewBinding: SearchBinding, savedInstanceState: Bundle?) {
        viewBinding as SearchBinding
        d_2.v(viewBinding)
        viewBinding.root.setBackgroundColor(getTheme().surfaceColor)

        viewBinding.searchInputLayout.apply {
            // All tints derive from the theme's onSurface color with alpha factors: 0.54 for the
            // icons, 0.32 for the hint, and 0.87 for the text and the button.
            setStartIconTintList(ColorExtensions.toColorStateList(ColorExtensions.withAlpha(0.54f, getTheme().onSurfaceColor)))
            setEndIconTintList(ColorExtensions.toColorStateList(ColorExtensions.withAlpha(0.54f, getTheme().onSurfaceColor)))
            setBackgroundColor(getSearchBackgroundColor())
            setBoxBackgroundColor(getSearchBackgroundColor())
        }
        viewBinding.searchEditText.setHintTextColor(ColorExtensions.withAlpha(0.32f, getTheme().onSurfaceColor))
        viewBinding.searchEditText.setTextColor(ColorExtensions.withAlpha(0.87f, getTheme().onSurfaceColor))

        viewBinding.searchButton.setTextColor(ColorExtensions.withAlpha(0.87f, getTheme().onSurfaceColor))

        // The cursor tint is applied only on API level 29 or higher; older devices keep the
        // default cursor.
        if (Build.VERSION.SDK_INT >= 29) {
            viewBinding.searchInputLayout.setCursorColor(ColorExtensions.toColorStateList(getTheme().onSurfaceColor))
        }

        // BackPressHandler casts its argument to SearchMediaFragment, so it is registered together
        // with this fragment.
        CommonUtils.addBackPressedCallback(this, BackPressHandler)

        viewBinding.searchInputLayout.setEndIconOnClickListener(ClickActionListener(15, viewBinding))
        // The watcher added here is removed in onDestroyBinding, so it does not outlive the
        // binding.
        viewBinding.searchEditText.addTextChangedListener(this)
        // Type 0 makes the listener hide the keyboard when the IME search action fires.
        viewBinding.searchEditText.setOnEditorActionListener(EditorActionListener(0, viewBinding))

        viewBinding.searchEditText.setOnTouchListener(DispatchTouchListener(1, this))

        // SearchStateObserver type 1 runs the motion transition, clears the text on deactivation
        // and toggles the keyboard for each activation value.
        getParentHost().getSearchActivatedState(getParentHost().collectionFragmentId)
            .observe(viewLifecycleOwner, ObserverCallback(SearchStateObserver(viewBinding, 1)))
        u1_2.R(
            getParentHost().getSearchResultState(getParentHost().collectionFragmentId),
            viewLifecycleOwner,
            ViewStateObserver(6, viewBinding, this)
        )

        viewBinding.searchButton.setOnClickListener(ViewClickDispatcher(5, viewBinding.searchButton, this))
    }

    override fun onDestroyBinding(viewBinding: SearchBinding) {
        val binding = viewBinding as SearchBinding
        d_2.u(binding)

        // Pairs with the addTextChangedListener call in onBindingCreated.
        binding.searchEditText.removeTextChangedListener(this)
    }

    override fun clearSearchFocus() {
        val editText = requireBinding().searchEditText
        AppUtils.setKeyboardVisible(editText, false)
    }

    /**
     * Blends the theme surface toward white on dark surfaces and toward black on light ones, which
     * gives a contrasting, fully opaque search box.
     */
    fun getSearchBackgroundColor(): Int {
        // True when the surface luminance is below 0.5, so a dark surface selects white as the
        // base and the higher surface weight of 0.9.
        val isLowContrast = ColorUtils.luminance(getTheme().surfaceColor) < 0.5

        val baseColor = when {
            isLowContrast -> Color.WHITE
            else -> Color.BLACK
        }

        val alphaFactor = when {
            isLowContrast -> 0.9f
            else -> 0.95f
        }

        // Create a color with alpha based on the theme's surface color and alpha factor
        val overlayColor = ColorExtensions.withAlpha(alphaFactor, getTheme().surfaceColor)

        // Get the alpha values
        val alphaOverlay = Color.alpha(overlayColor) / 255f
        val alphaBase    = 1f - alphaOverlay

        // Get the RGB values from the colors
        val rOverlay = Color.red(overlayColor)
        val gOverlay = Color.green(overlayColor)
        val bOverlay = Color.blue(overlayColor)

        val rBase = Color.red(baseColor)
        val gBase = Color.green(baseColor)
        val bBase = Color.blue(baseColor)

        // Calculate the new RGB values
        val r = (rOverlay * alphaOverlay + rBase * alphaBase).toInt()
        val g = (gOverlay * alphaOverlay + gBase * alphaBase).toInt()
        val b = (bOverlay * alphaOverlay + bBase * alphaBase).toInt()

        // Return the new color
        return Color.rgb(r, g, b)
    }

    override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        // Blank or null input becomes an empty query; the trimmed form is what gets compared and
        // searched.
        var sequenceToString = sequence?.nullIfBlank()?.toString().orEmpty()
        if (sequenceToString.isBlank()) {
            sequenceToString = ""
        }
        getParentHost()
        val formattedQuery = sequenceToString.trim()
        // Does nothing when the query equals the searchQuery of the host's saved
        // MediaSearchResult. A missing or non-search saved result compares as empty, so clearing
        // an already empty field starts no work.
        if (((getParentHost().getSavedStateHandle().get("media_collection_fragment_saved_key_loaded_result") as MediaCollectionState?) as? MediaSearchResult)?.searchQuery.orEmpty() != formattedQuery) {
            val h1 = getParentHost()
            // Acts only when the host has a binding and the permission is granted. The previous
            // collection job is cancelled first, so a pending older query cannot finish after a
            // newer one.
            if (h1.hasBinding() && h1.isPermissionGranted()) {
                h1.collectionJob?.cancel()
                // Empty query: shows the adapter's current collection if there is one, otherwise
                // removes the collection fragment. In both cases no new search is started.
                if (formattedQuery.nullIfBlank() == null) {
                    val listAdapter = h1.listAdapter
                    val mediaCollection = listAdapter?.currentCollection
                    if (mediaCollection != null) {
                        h1.showResult(MediaCollectionResult(mediaCollection))
                        return
                    }
                    h1.removeCollectionFragment()
                    return
                }
                // The job is stored on the host so that the next keystroke can cancel it.
                h1.collectionJob = h1.lifecycleScope.launch { h1.ShowCollectionAfterDelay(formattedQuery) }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Records the edit text's selectionEnd in this fragment's saved-state handle under the
        // selection-end key.
        getSavedStateHandle().put(requireBinding().searchEditText.selectionEnd, "simple_search_media_fragment_saved_key_edit_text_selection_end")
    }

    override fun onResume() {
        super.onResume()
        val textInputEditText = requireBinding().searchEditText
        // Restores the field from the host's saved MediaSearchResult; a blank or absent query sets
        // null, which leaves the field empty. The resulting onTextChanged normally finds the query
        // unchanged and starts no search.
        textInputEditText.setText(
            ((getParentHost().getSavedStateHandle()
                .get("media_collection_fragment_saved_key_loaded_result") as MediaCollectionState?) as? MediaSearchResult)
                ?.searchQuery
                .orEmpty()
                .nullIfBlank()
        )

        // The runnable is built with the edit text and this fragment and handed to
        // InsetsHelper.attach for that same view.
        ViewAttachRunnable(11, requireBinding().searchEditText, this).let {
            InsetsHelper.attach(requireBinding().searchEditText, it)
        }

        requireBinding().searchEditText.invalidate()
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
