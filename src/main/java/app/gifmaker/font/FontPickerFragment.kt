/*
 * Shows a tabbed grid of fonts for the text being edited and writes the chosen font back into the
 * parent text editor's text data. Fonts come from three sources: files found in the app's
 * ImportedFonts folder, two built-in lists of bundled resource fonts, and server categories parsed
 * from a cached JSON response or fetched by the loader. createContent binds the views, parses any
 * cached server fonts and then calls setupTabs. setupTabs rebuilds pages and the tab strip in the
 * same order, so a tab position is also an index into pages. Two atomic references hold the
 * current category and font; selectedFont is shared with the item adapter, and onTabSelected swaps
 * the adapter's items to the chosen category.
 */
package app.gifmaker.font

import android.content.Context
import android.content.Intent
import android.net.Network
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.c0
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.MultiViewAdapter
import app.binding.FontListBinding as AdjustmentBinding
import app.sync.ReadyCallback
import appcontext.AppContextHolder
import app.grid.GridSpacingItemDecoration
import app.dispatch42.DispatchRunnable
import app.dispatch2.ClickActionListener
import app.media2.dpToPxInt
import app.editor.adapters.EditorItemAdapter
import app.fonts.ChoiceItem
import app.fonts.ImportedFont
import app.fonts.ResourceFont
import app.fonts.ServerFont
import app.fonts.categories.FontCategory
import app.fonts.categories.ImportedFontCategory
import helpers.FragmentHelper
import app.media6.ErrorListener
import app.media6.MultiRoleDelegate
import app.text.editor.ActivityCallback
import app.player.events.FilterAction
import app.session.SessionCache
import requests.Subscription
import app.tabs.TabItem
import app.text.editor.TabSelectionListener
import app.text.editor.TabbedFragment
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.editPage.EditorViewModel
import app.text.editor.TextEditorFragment as FontFragment
import com.galdafen.droid.serverfont.textmodels.ServerTextFontRoot
import com.google.android.gms.internal.measurement.D1_2
import com.google.gson.Gson
import textdrawable.OutlinedTextDrawable
import java.io.File
import java.util.concurrent.atomic.AtomicReference

class FontPickerFragment : TabbedFragment(), TabSelectionListener {
    lateinit var binding: AdjustmentBinding
    lateinit var textData: OutlinedTextDrawable
    lateinit var importFontLauncher: ActivityResultLauncher<Any>
    /**
     * Set in onAttach from the parent fragment and cleared in onDetach; applyFont does nothing
     * while it is null.
     */
    var fontChangeListener: FontFragment? = null

    /**
     * Scoped to the activity, so every fragment of that activity gets the same instance;
     * createContent reads the current text from it.
     */
    val viewModel: EditorViewModel by lazy {
        ViewModelProvider(requireActivity())[EditorViewModel::class.java]
    }

    val fontAdapter = MultiViewAdapter(2)
    /**
     * Rebuilt by setupTabs; tab N in categoryTab shows pages[N].
     */
    val pages: MutableList<FontCategory> = ArrayList()
    val defaultCategories: List<FontCategory> = listOf(
        FontCategory(
            arrayListOf(
                ResourceFont("HelveticaRounded-Bold", R.font.helveticrounded_bold),
                ResourceFont("OpenSans-Bold", R.font.open_sans_bold),
                ResourceFont("ALBOROTO", R.font.alboroto),
                ResourceFont("LunchBox", R.font.lunchbox),
                ResourceFont("CastIron-BlackRounded", R.font.castiron_black_rounded),
                ResourceFont("ArialMTStd-Medium", R.font.arial_mt_std_medium),
                ResourceFont("PoiretOne-Regular", R.font.poiret_one_regular),
                ResourceFont("PH-800Cond", R.font.ph800_cond),
                ResourceFont("Qiber-Regular", R.font.qiber_regular),
                ResourceFont("NexaLight", R.font.nexa_light),
                ResourceFont("NexaBold", R.font.nexa_bold),
                ResourceFont("GubiaRegular", R.font.gubia_regular),
                ResourceFont("Helvetica-Light", R.font.helvetica_light),
                ResourceFont("HelveticaNeue", R.font.helvetica_neue),
                ResourceFont("ProximaNovaSoft-Medium", R.font.proximanovasoft_medium),
                ResourceFont("Cucho", R.font.cucho),
                ResourceFont("LobsterTwo-Bold", R.font.lobster_two_bold),
                ResourceFont("PINTANINA", R.font.pintanina),
                ResourceFont("Impact", R.font.impact)
            ),
            "Free"
        ),
        FontCategory(
            arrayListOf(
                ResourceFont("Neucha", R.font.neucha),
                ResourceFont("Roboto-Regular", R.font.roboto_regular),
                ResourceFont("Kurale-Regular", R.font.kurale_regular),
                ResourceFont("OpenSans-CondensedLight", R.font.open_sans_condensed_light),
                ResourceFont("MergeProCondensed-Bold", R.font.merge_pro_condensed_bold),
                ResourceFont("Analecta", R.font.analecta),
                ResourceFont("RobotoSlab-Regular", R.font.roboto_slab_regular),
                ResourceFont("RistrettoPro-Medium", R.font.ristretto_pro_medium),
                ResourceFont("ElMessiri-Regular", R.font.el_messiri_regular),
                ResourceFont("Kizo-Regular", R.font.kizo_regular),
                ResourceFont("Andalusia", R.font.andalusia),
                ResourceFont("CoreMellow35Light", R.font.core_mellow_35_light),
                ResourceFont("RubikOne-Regular", R.font.rubik_one_regular),
                ResourceFont("Darkline", R.font.darkline),
                ResourceFont("aAttackGraffiti", R.font.a_attack_graffiti),
                ResourceFont("Letterblocks", R.font.letterblocks),
                ResourceFont("BreakingTheComicRegular", R.font.breaking_the_comic_regular),
                ResourceFont("Crosshatcher", R.font.crosshatcher),
                ResourceFont("Warmesty", R.font.warmesty),
                ResourceFont("Dacquoise", R.font.dacquoise),
                ResourceFont("KR Cane Letters", R.font.kr_cane_letters),
                ResourceFont("Comica BD", R.font.comica_bd),
                ResourceFont("BungeeShade-Regular", R.font.bungeeshade_regular),
                ResourceFont("Festival 1", R.font.festival_1),
                ResourceFont("Regad FREE", R.font.regad_free),
                ResourceFont("Westwood-Studio", R.font.westwood_studio),
                ResourceFont("WickedMouse3D", R.font.wickedmouse3d)
            ),
            "Popular"
        )
    )
    /**
     * Evaluated once, when the fragment is constructed: it builds the path
     * AppData/Fonts/ImportedFonts under the external files folder and creates each missing level.
     */
    val importedCategory: ImportedFontCategory = run {
        val fontDir = File(AppContextHolder.getContext().getExternalFilesDir(null), "AppData")
        if (!fontDir.exists()) fontDir.mkdirs()
        val fontDirSub = File(fontDir, "Fonts")
        if (!fontDirSub.exists()) fontDirSub.mkdirs()
        val importedFontsDir = File(fontDirSub, "ImportedFonts")
        if (!importedFontsDir.exists()) importedFontsDir.mkdirs()
        // Each file in the folder becomes one ImportedFont named by its file name. listFiles
        // returns null when the path isn't a readable directory, and that case yields an empty
        // list.
        val importedFonts = importedFontsDir.listFiles()?.mapTo(ArrayList()) { ImportedFont(it.name) }
            ?: ArrayList()

        return@run ImportedFontCategory(importedFonts)
    }
    /**
     * Filled only by parseServerFonts and read by setupTabs, so server fonts appear only after a
     * parse followed by setupTabs.
     */
    val serverCategories: MutableList<FontCategory> = ArrayList()
    val selectedCategory: AtomicReference<FontCategory> = AtomicReference()
    val selectedFont: AtomicReference<ChoiceItem> = AtomicReference()

    lateinit var serverFontLoader: ReadyCallback
    /**
     * Set once cached server data has been parsed; while it is false, createContent and
     * onNetworkChanged start the loader.
     */
    var serverFontLoaded = false
    var subscription: Subscription? = null
    var needsRefresh = false

    override fun createContent(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): View {
        needsRefresh = false
        val view = inflater.inflate(R.layout.tab_font_list, parent, false)

        binding = AdjustmentBinding.bind(view)
        // Kept so selectCurrentFont can match the list against this text's current fontStyle.
        textData = viewModel.currentText

        requireContext()
        FragmentHelper.prepare()
        fontAdapter.addDelegate(EditorItemAdapter(selectedFont, MultiRoleDelegate(22, this)))
        binding.fontRecycler.adapter = fontAdapter
        binding.fontRecycler.addItemDecoration(
            GridSpacingItemDecoration(3, requireActivity().dpToPxInt(10), true)
        )

        categoryTab.setSelectedTabIndicator(null)

        categoryAddButton.setOnClickListener(ClickActionListener(14, this))

        // Cached server response. It is parsed here, before setupTabs, so its categories are in
        // the first tab build; when it is absent, Gson is skipped and the loader is started
        // instead.
        val serverFontRootJson = serverFontLoader.preferences
            .getString("server_font_response", null)

        val serverFontRoot: ServerTextFontRoot? = serverFontRootJson?.run {
            Gson().fromJson(this, ServerTextFontRoot::class.java)
        }

        if (serverFontRoot != null) {
            serverFontLoaded = true
            parseServerFonts(serverFontRoot)
        }

        setupTabs()

        if (!serverFontLoaded) serverFontLoader.load(ErrorListener(this))

        return binding.root
    }

    /**
     * Defaults the category to the first page, then scans every category for items matching the
     * text's fontStyle. The break leaves only the inner loop, so if the style matches in more than
     * one category, the last one scanned is kept. If nothing matches, selectedFont keeps its
     * earlier value. pages must not be empty; setupTabs ensures this by adding the built-in
     * categories.
     */
    fun selectCurrentFont() {
        selectedCategory.set(pages.first())

        for (category in pages) {
            for (item in category.getFonts()) {
                if (item.matches(textData.fontStyle)) {
                    selectedCategory.set(category)
                    selectedFont.set(item)
                    break
                }
            }
        }
    }

    /**
     * Falls back to position 0 when the selected font isn't in the shown category, for example a
     * font chosen under Popular while the Free tab is open.
     */
    fun scrollToSelectedFont() {
        val pos = if (selectedCategory.get().getFonts().contains(selectedFont.get())) {
            selectedCategory.get().getFonts().indexOf(selectedFont.get())
        } else 0
        binding.fontRecycler.layoutManager!!
            .scrollToPosition(pos)
    }

    /**
     * Both positions are looked up in the current category before the reference changes. This lets
     * the old row redraw as unselected and the new row as selected; the grid then puts the new
     * item at the top.
     */
    fun selectFont(newFont: ChoiceItem?) {
        val oldPos = selectedCategory.get().getFonts().indexOf(selectedFont.get())
        val newPos = selectedCategory.get().getFonts().indexOf(newFont)
        selectedFont.set(newFont)

        fontAdapter.notifyItemChanged(oldPos)
        fontAdapter.notifyItemChanged(newPos)

        (binding.fontRecycler.layoutManager as GridLayoutManager)
            .scrollToPositionWithOffset(newPos, 0)
    }

    /**
     * Order matters here. The imported category comes first only when it has fonts, so with two
     * imported files the tabs are Imported, Free, Popular, then any server ones; with none, Free
     * is tab 0. selectCurrentFont runs after pages is filled because it reads pages.first().
     */
    fun setupTabs() {
        pages.clear()

        if (importedCategory.getFonts().isNotEmpty()) pages.add(importedCategory)

        pages.addAll(defaultCategories)
        pages.addAll(serverCategories)

        categoryTab.removeAllTabs()
        for (category in pages) {
            categoryTab.addTab(categoryTab.newTab().setText(category.getName()))
        }

        selectCurrentFont()
        scrollTabsAfterLayout()
        binding.fontRecycler.post(DispatchRunnable(14, this))
    }

    /**
     * Turns each server category into a FontCategory of ServerFont items, replacing any earlier
     * server categories. Paths are joined to the base URL by plain concatenation with no separator
     * added, so base B and path P give BP.
     */
    fun parseServerFonts(
        serverFontRoot: ServerTextFontRoot?
    ) {
        if (serverFontRoot == null) return

        serverCategories.clear()

        val baseUrl = serverFontRoot.getAssetBaseURL()

        for (item in serverFontRoot.getServerTextFontCategories()) {
            val fonts = ArrayList<ChoiceItem>()

            for (font in item.serverTextSingleFonts) {
                fonts.add(
                    ServerFont(
                        font.fontName, font.fontId, baseUrl + font.fontPath,
                        baseUrl + font.fontThumpPath
                    )
                )
            }

            serverCategories.add(FontCategory(fonts, item.categoryName))
        }
    }

    /**
     * Writes the font into the parent editor's text data and passes that same data to the editor's
     * host, if there is one.
     */
    fun applyFont(font: Font) {
        val listener = fontChangeListener ?: return
        listener.textData.fontStyle = font
        listener.editorHost?.onTextEdited(listener.textData)
    }

    /**
     * Posts the tab work, together with the selected category's index in pages, so it runs after
     * the tab strip is laid out. Until something registers this fragment again, onTabSelected
     * receives no tab events.
     */
    fun scrollTabsAfterLayout() {
        categoryTab.removeOnTabSelectedListener(this)

        categoryTab.post(
            FilterAction(
                this,
                pages.indexOf(selectedCategory.get()),
                8
            )
        )
    }

    /**
     * Tab positions match pages indices because setupTabs adds tabs in pages order. The whole item
     * list is replaced, so the adapter is fully refreshed before scrolling to the selected font.
     */
    override fun onTabSelected(tab: TabItem?) {
        val newPos = tab!!.position
        val newCategory = pages[newPos]

        selectedCategory.set(newCategory)
        fontAdapter.items = selectedCategory.get().getFonts()
        fontAdapter.notifyDataSetChanged()

        scrollToSelectedFont()
    }

    /**
     * Does work only while needsRefresh is true; createContent resets it to false.
     */
    override fun onRefreshRequested() {
        if (needsRefresh) {
            selectCurrentFont()
            scrollTabsAfterLayout()
            scrollToSelectedFont()
        }
    }

    /**
     * Ignored until the view exists. After that, rows are redrawn and, if no server data has been
     * parsed yet, loading is tried again.
     */
    override fun onNetworkChanged(network: Network) {
        super.onNetworkChanged(network)

        if (viewCreated) {
            fontAdapter.notifyDataSetChanged()
            if (!serverFontLoaded) serverFontLoader.load(ErrorListener(this))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment must be hosted inside a FontFragment; any other parent, or none, makes this
        // cast throw.
        fontChangeListener = parentFragment as FontFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity-result registration has to happen during creation, before the fragment is
        // started, so it lives here rather than in createContent.
        serverFontLoader = ReadyCallback(requireContext(), 23)
        importFontLauncher = registerForActivityResult(c0(5), ActivityCallback(27, this))
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops any pending server load and drops the subscription so neither outlives the
        // fragment; the shared SessionCache entry is cleared too.
        serverFontLoader.abort()
        subscription?.dispose()

        subscription = null
        if (SessionCache.current != null) {
            SessionCache.current = null
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the parent reference so applyFont does nothing after detaching.
        fontChangeListener = null
    }
}
