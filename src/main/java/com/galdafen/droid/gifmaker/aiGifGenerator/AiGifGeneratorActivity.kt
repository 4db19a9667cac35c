package com.galdafen.droid.gifmaker.aiGifGenerator

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.c0
import androidx.lifecycle.MutableLiveData
import app.binding.AiGifGeneratorBinding
import app.billing.ProductDetailsHolder
import app.callback.SelectionCallback
import app.editor.adapters.ClickActionListener
import app.gif.ui.ActionLambda
import app.ui.sheet.HistorySheet
import app.ui2.BaseLocaleActivity
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.aiGifGenerator.data.Keyword
import com.galdafen.droid.gifmaker.aiGifGenerator.data.KeywordCategory
import com.galdafen.droid.gifmaker.aiGifGenerator.data.KeywordInfo
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.chip.Chip
import com.google.gson.Gson
import observer.ObserverWrapper
import wellevex.ui.AiGifClickListener
import wellevex.ui.KeywordAdapter2
import wellevex.ui.KeywordTabListener
import wellevex.ui.PromptLengthFilter
import wellevex.ui.PromptTextWatcher

/**
 * The AI GIF generator screen: a prompt, keywords picked by category (one art style at most) and
 * shown as chips, and a generate button that a free user may use [FREE_GENERATION_LIMIT] times
 * before the subscription screen is offered instead. The finished frames open the result screen;
 * a GIF made there is handed back to the caller.
 */
class AiGifGeneratorActivity : BaseLocaleActivity(), SelectionCallback {
    lateinit var binding: AiGifGeneratorBinding

    /** The selected keywords in chip order; the keyword sheet lists this very list. */
    val selectedKeywords: ArrayList<Keyword> = ArrayList()

    /** The selected keyword of the art style category, if any; it is also in [selectedKeywords]. */
    var artStyleKeyword: Keyword? = null

    lateinit var keywordInfo: KeywordInfo
    lateinit var currentKeywordCategory: KeywordCategory
    internal lateinit var keywordAdapter: KeywordAdapter2
    lateinit var bottomSheet: HistorySheet

    /** The screen's preferences: the generation count, saved searches, keyword info and surprise texts. */
    lateinit var aiGifPrefs: SharedPreferences
    lateinit var preferenceStore: PreferenceStore
    lateinit var searchDataStore: SearchDataStore

    /** True while a generation runs; cleared once its result screen has been started. */
    val isLoggedInLiveData = MutableLiveData(false)

    /** Set when the frames of a generation are unpacked; its observer opens the result screen. */
    val framesReady = MutableLiveData(false)

    /** Opens the subscription screen; coming back clears [isSearching] and shows the usage left. */
    val subscriptionLauncher: ActivityResultLauncher<Any> = registerForActivityResult(c0(9)) {
        isSearching = false
        refreshViews()
    }

    /** Set while the subscription screen is open, so a second tap does not open it again. */
    var isSearching = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AiGifGeneratorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        aiGifPrefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        preferenceStore = PreferenceStore(aiGifPrefs)
        searchDataStore = SearchDataStore(aiGifPrefs)
        bottomSheet = HistorySheet(binding.root)

        // The keyword info is the one last fetched and stored; before any fetch there are no
        // categories and the keyword list stays empty.
        keywordInfo = aiGifPrefs.getString("key_keyword_info", null)
            ?.let { Gson().fromJson(it, KeywordInfo::class.java) }
            ?: KeywordInfo("", 0, emptyList())
        currentKeywordCategory = keywordInfo.categories.firstOrNull()
            ?: KeywordCategory("", "", keywords = emptyList())

        keywordAdapter = KeywordAdapter2()
        keywordAdapter.selectedKeywords = selectedKeywords
        keywordAdapter.selectionCallback = this
        binding.keywordList.layoutManager = FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP)
        // Tabs follow the category order, which the tab listener relies on; the first starts
        // selected before the listener is added, and its list is shown below.
        keywordInfo.categories.forEachIndexed { index, category ->
            binding.keywordTabs.addTab(binding.keywordTabs.newTab().setText(category.name), index == 0)
        }
        binding.keywordTabs.addOnTabSelectedListener(KeywordTabListener(this, keywordInfo))

        binding.keywordInput.filters = arrayOf(PromptLengthFilter(this))
        binding.keywordInput.addTextChangedListener(PromptTextWatcher(0, this))
        binding.backButton.setOnClickListener(AiGifClickListener(this, 2))
        binding.historyButton.setOnClickListener(AiGifClickListener(this, 3))
        binding.selectedButton.setOnClickListener(AiGifClickListener(this, 4))
        binding.generateButton.setOnClickListener(AiGifClickListener(this, 0))

        framesReady.observe(this, ObserverWrapper(ActionLambda(2, this), 0.toShort()))
        isLoggedInLiveData.observe(this, ObserverWrapper({ updateGenerateButton() }, 1.toShort()))

        updateKeywordList()
        refreshViews()
    }

    /** A keyword tapped in the keyword list: selects or deselects it. */
    override fun onItemSelected(item: Any) {
        ClickActionListener(3, keywordAdapter, item).onClick(binding.keywordList)
    }

    /** Whether another generation may run: always with a subscription, else while free uses are left. */
    fun isGenerationAllowed(): Boolean =
        ProductDetailsHolder.hasSubscription() ||
            aiGifPrefs.getInt("generation_count", 0) < FREE_GENERATION_LIMIT

    @get:JvmName("getGenerationAllowed")
    val isGenerationAllowed: Boolean
        get() = isGenerationAllowed()

    /** The typed prompt without surrounding blanks; null when nothing but blanks is typed. */
    fun getInputText(): String? =
        binding.keywordInput.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }

    /** Replaces the prompt (null clears it) and puts the cursor at its end. */
    fun setInputText(text: String?) {
        binding.keywordInput.setText(text)
        binding.keywordInput.setSelection(binding.keywordInput.length())
    }

    /**
     * Dims the generate button while there is nothing to generate or a generation runs (it stays
     * clickable: the click handler decides) and shows how many keywords are selected.
     */
    fun updateGenerateButton() {
        val ready = (getInputText() != null || selectedKeywords.isNotEmpty()) &&
            isLoggedInLiveData.value != true
        binding.generateButton.alpha = if (ready) 1f else 0.5f
        binding.selectedButton.text = getString(R.string.ai_gif_selected_keywords, selectedKeywords.size)
    }

    /** The prompt's action: clear it while it holds text, else fill in a surprise prompt. */
    fun updateActionButton() {
        val hasText = !binding.keywordInput.text.isNullOrEmpty()
        binding.actionButton.setText(if (hasText) R.string.ai_gif_clear_input else R.string.ai_gif_surprise_me)
        binding.actionButton.setOnClickListener(AiGifClickListener(this, if (hasText) 1 else 5))
    }

    /** Adds a chip for a keyword just selected; its close icon deselects the keyword. */
    fun addKeywordChip(keyword: Keyword) {
        val chip = Chip(this)
        chip.text = keyword.name
        chip.isCloseIconVisible = true
        chip.setOnCloseIconClickListener(ClickActionListener(2, this, keyword))
        keyword.view = chip
        binding.chipGroup.addView(chip)
    }

    /** Deselects a keyword: its chip goes, the art style is cleared if it was that, and its row is redrawn. */
    fun removeKeyword(keyword: Keyword) {
        val index = selectedKeywords.indexOf(keyword)
        if (index < 0) {
            return
        }
        val removed = selectedKeywords.removeAt(index)
        binding.chipGroup.removeView(removed.view)
        removed.view = null
        if (artStyleKeyword == keyword) {
            artStyleKeyword = null
        }
        val position = currentKeywordCategory.keywords.indexOf(keyword)
        if (position >= 0) {
            keywordAdapter.notifyItemChanged(position)
        }
    }

    /** Redraws everything that follows the selection and the usage: chips, buttons and the limit notice. */
    fun refreshViews() {
        binding.chipGroup.removeAllViews()
        for (keyword in selectedKeywords) {
            addKeywordChip(keyword)
        }
        binding.usageLimitView.visibility = if (isGenerationAllowed) View.GONE else View.VISIBLE
        updateActionButton()
        updateGenerateButton()
    }

    /** Shows the keywords of [currentKeywordCategory]: art styles as picture cards, the others as text. */
    fun updateKeywordList() {
        val category = currentKeywordCategory
        keywordAdapter.keywords = category.keywords
        keywordAdapter.thumbBaseUrl = keywordInfo.baseUrl + (category.keywordThumbFolder?.let { "$it/" } ?: "")
        keywordAdapter.useCardLayout = category.isArtStyle()
        // Setting the adapter again recycles the holders shown so far, and the pool is emptied,
        // so no holder of the other layout is rebound.
        binding.keywordList.adapter = keywordAdapter
        binding.keywordList.recycledViewPool.clear()
    }

    /** Asks before leaving, since the prompt and the selection are not kept. */
    fun showExitDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.ai_gif_exit_title)
            .setMessage(R.string.ai_gif_exit_message)
            .setPositiveButton(R.string.ai_gif_exit_leave) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .setNegativeButton(R.string.ai_gif_exit_stay) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** Back closes an open sheet first; otherwise it asks before leaving. */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        if (bottomSheet.closed) {
            bottomSheet.close()
        } else {
            showExitDialog()
        }
    }

    /** A GIF made on the result screen goes back to the caller, and this screen closes. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                setResult(RESULT_OK, data)
                finish()
            } else {
                refreshViews()
            }
        }
    }

    /** The screen's preferences as the surprise prompt reads them. */
    class PreferenceStore(val sharedPreferences: SharedPreferences)

    /** Where the saved searches are kept (under "all_search_data_json", oldest first). */
    class SearchDataStore(val preferences: SharedPreferences)

    companion object {
        /** The request code of the result screen's launch. */
        const val ACTIVITY_REQUEST_CODE = 1001

        const val PREFS_NAME = "AI_GIF_Generator_Prefs"

        /** Generations a user without a subscription may run. */
        const val FREE_GENERATION_LIMIT = 3
    }
}
