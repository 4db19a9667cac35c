/*
 * Shows a two-column grid of gifs from the repository chosen by type, with a tag strip of
 * categories and a search box above it. Tag taps, searches and scrolling call dataRepository with
 * MAX_LIMIT and this fragment as the callback. Results come back through onGyfsLoaded, which
 * replaces or appends rows in gyfAdapter, and errors through onLoadingFailed. loadTrending and
 * searchQuery record which feed is showing, so the scroll listener pages the same feed, and
 * mIsLoadingMore keeps it to one page request at a time. Between onStart and onStop a connectivity
 * listener reloads content when the network returns while the offline message is shown.
 */
package com.talletia.cloudgyf.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.talletia.cloudgyf.CloudGyfType
import com.talletia.cloudgyf.DataRepositoryManager
import com.talletia.cloudgyf.DelegateManager
import com.talletia.cloudgyf.IDataRepository
import com.talletia.cloudgyf.R
import com.talletia.cloudgyf.databinding.CloudgyfFragmentGyfBinding
import com.talletia.cloudgyf.dpToPx
import com.talletia.cloudgyf.getPrimaryColor
import com.talletia.cloudgyf.repository.ErrorMessage
import com.talletia.cloudgyf.ui.adapter.GyfAdapter
import com.talletia.cloudgyf.ui.itemDecor.GyfItemDecoration
import com.talletia.cloudgyf.ui.view.SearchView
import com.talletia.cloudgyf.ui.view.TagView
import com.talletia.cloudgyf.util.NetworkUtils
import com.tenor.android.core.util.AbstractLayoutManagerUtils
import com.tenor.android.core.weakref.WeakRefOnScrollListener
import connectivity.ConnectivityListener
import connectivity.ConnectivityProvider
import connectivity.LegacyConnectivityProvider
import connectivity.NetworkCallbackConnectivityProvider
import connectivity.NetworkState
import connectivity.ObservableConnectivityProvider

/**
 * The delay, in milliseconds, before the offline message shows.
 */
private const val delayTime = 100

class CloudGyfFragment : Fragment(), IDataRepository.ErrorCallback, SearchView.OnSearchQueryListener,
    GyfAdapter.OnItemClickListener, ConnectivityListener, IDataRepository.CategoryCallback,
    IDataRepository.GyfCallback, ICloudGyfOnFocusListenable {

    // UI
    private lateinit var _binding: CloudgyfFragmentGyfBinding

    // Adapters
    private val gyfAdapter by lazy { GyfAdapter(this, this)}

    // Data
    private val dataRepositoryManager by lazy { DataRepositoryManager(requireContext(), type) }
    /**
     * Built lazily from the manager, so type must be final before its first use.
     */
    private val dataRepository by lazy { dataRepositoryManager.dataRepository }
    /**
     * Null while trending is shown, otherwise the last search text, which the scroll listener
     * reuses with !! for the next page.
     */
    private var searchQuery: String? = ""
    /**
     * Tells the scroll listener whether the next page is trending or the current search.
     */
    private var loadTrending: Boolean = false
    /**
     * Becomes true on the first gif result. After that, gif errors no longer swap the content for
     * the offline message.
     */
    private var firstTimeLoaded: Boolean = false

    // Miscs
    private val connectivityProvider by lazy { createConnectivityProvider() }
    /**
     * Main-thread handler created in onCreateView; showNoInternetMessage needs it to exist.
     */
    private var handler: Handler? = null
    private var mIsLoadingMore = false
    private val tagDelegateManager = DelegateManager()
    /**
     * The last toast is kept so a new one can cancel it instead of queueing behind it.
     */
    private var mToast: Toast? = null
    private var type: CloudGyfType = CloudGyfType.TENOR
    private var onCloudGyfItemClickListener : OnCloudGyfItemClickListener? = null

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the saved type, or defaults to Tenor. Arguments read in onCreateView override
        // it.
        type = savedInstanceState?.getSerializable(KEY_TYPE) as CloudGyfType? ?: CloudGyfType.TENOR
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The parent only receives item clicks if it implements the listener. Otherwise clicks are
        // dropped.
        parentFragment?.let {
            if(it is OnCloudGyfItemClickListener) {
                onCloudGyfItemClickListener = it
            }
        }
        // Applied before the layout is inflated below.
        requireContext().setTheme(R.style.CloudGyfFragment)
        handler = Handler(Looper.getMainLooper())

        arguments?.let {
            // This must run before dataRepositoryManager is first read (for the search hint),
            // because its lazy initializer captures type.
            type = it.getSerializable(KEY_TYPE) as CloudGyfType? ?: type
        }

        _binding = CloudgyfFragmentGyfBinding.inflate(layoutInflater, container, false)

        _binding.tagView.setOnTagItemClickListener(object : TagView.OnTagItemClickListener{
            override fun onTagItemClicked(position: Int) {
                @Suppress("UNCHECKED_CAST")
                val keyword = tagDelegateManager.getITagDelegate(_binding.tagView.getTagItem(position)).label()
                _binding.searchHolder.hideSoftKeyboard()
                _binding.progressBar.visibility = View.VISIBLE
                _binding.searchHolder.setQuery(keyword, false)
                _binding.gifList.stopScroll()
                setLoadingText()
                // Position 0 is treated as the trending tag and loads without a connectivity
                // check. Other tags search by their label, and only when connected.
                if(position == 0) {
                    loadTrending = true
                    searchQuery = null
                    dataRepository.loadTrendingGyfs(MAX_LIMIT, false, this@CloudGyfFragment)
                } else {
                    loadTrending = false
                    searchQuery = keyword
                    if(NetworkUtils.isConnectedToInternet(context!!)) {
                        dataRepository.searchQuery(searchQuery!!, MAX_LIMIT, false, this@CloudGyfFragment)
                    } else {
                        // No request was sent, so the spinner shown above is hidden again.
                        _binding.progressBar.visibility = View.GONE
                        showToast(getString(R.string.no_internet_connection))
                    }
                }
            }
        })

        _binding.tagView.setOnTagViewExpandListener(object : TagView.OnTagViewExpandListener {
            override fun onTagViewExpanded() {
                // The blur view covers the grid only while the tag list is expanded.
                _binding.blurView.visibility = View.VISIBLE
            }
        })

        _binding.tagView.setOnTagViewCollapseListener(object : TagView.OnTagViewCollapseListener {
            override fun onTagViewCollapsed() {
                _binding.blurView.visibility = View.GONE
            }
        })

        _binding.searchHolder.setOnSearchQueryListener(this)
        _binding.searchHolder.setHint(dataRepositoryManager.hintForSearchView)
        // Set up search results
        _binding.gifList.setEmptyView(_binding.tvLoading)
        // 5 dp is converted to pixels for the gap between cells.
        val updatedItemSpacing: Int? = context?.let { dpToPx(it, 5) }
        _binding.gifList.addItemDecoration(GyfItemDecoration(updatedItemSpacing!!))
        _binding.gifList.adapter = gyfAdapter
        val gridLayoutManager = TenorStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        _binding.gifList.layoutManager = gridLayoutManager
        _binding.gifList.addOnScrollListener(object : WeakRefOnScrollListener<CloudGyfFragment>(this) {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls can close the keyboard or trigger paging.
                if(dy > 0) {
                    // cancel the keyboard session when scroll occurs
                    _binding.searchHolder.hideSoftKeyboard()

                    val totalItemCount = recyclerView.layoutManager?.itemCount!!
                    // Despite its name, this holds the last visible position. The next line adds
                    // six rows of spans to it: with 2 spans and item 37 visible, the threshold is
                    // 37 + 12 = 49. A list of 49 or fewer items then requests a page, while 100
                    // items waits.
                    val firstVisibleItemPosition = AbstractLayoutManagerUtils.findLastVisibleItemPosition(gridLayoutManager)
                    val lastVisibleItemPosition = firstVisibleItemPosition + AbstractLayoutManagerUtils.getSpanCount(recyclerView.layoutManager) * 6
                    // mIsLoadingMore is set before the request and cleared in onGyfsLoaded or on a gif failure,
                    // so repeated scroll events during one fetch start at most one append.
                    if (!mIsLoadingMore && totalItemCount <= lastVisibleItemPosition) {
                        mIsLoadingMore = true
                        // The page continues whichever feed is showing, with isAppend true so rows
                        // are added rather than replaced.
                        if(loadTrending) {
                            dataRepository.loadTrendingGyfs(MAX_LIMIT, true, this@CloudGyfFragment)
                        } else {
                            dataRepository.searchQuery(searchQuery!!, MAX_LIMIT, true, this@CloudGyfFragment)
                        }
                    }
                }
            }
        })

        // When online at creation, the first load is posted to contentHolder, so it runs after the
        // current main-thread work. When offline, the content is hidden and the offline message
        // appears after delayTime.
        if(connectivityProvider.getNetworkState().isConnected()) {
            loadTrending = true
            searchQuery = null
            _binding.contentHolder.post { loadInitialContent() }
        } else {
            // No internet stuff
            _binding.contentHolder.visibility = View.GONE
            showNoInternetMessage(_binding.noInternet)
        }

        // The spinner is tinted with the primary colour.
        _binding.progressBar.indeterminateDrawable.setColorFilter(getPrimaryColor(requireContext()), PorterDuff.Mode.SRC_IN)

        return _binding.root
    }

    /**
     * A null list leaves the current tags in place.
     */
    override fun onCategoriesLoaded(items: List<Any>?) {
        items?.let {
            _binding.tagView.setTagItems(it)
        }
    }

    override fun onDetach() {
        // Pending repository requests are cancelled before the fragment leaves its host.
        dataRepository.cancelRequests()
        super.onDetach()
    }

    /**
     * Callback when gyfs are loaded from data repository invoke by initiated request
     * @param items items loaded
     * @param isAppend appending to existing list
     */
    override fun onGyfsLoaded(items: List<Any>?, isAppend: Boolean) {
        // The paging guard is cleared first, so the next scroll can request another page.
        mIsLoadingMore = false
        // first time to resume from network
        if (!firstTimeLoaded) {
            firstTimeLoaded = true
        }
        // An empty replacement changes the empty-view text to the no-result message. An empty page
        // leaves the list as it was.
        if (items!!.size == 0 && !isAppend) {
            _binding.tvLoading.text = getString(R.string.gfycat_no_search_result)
        }
        // Always true by this point. A gif result therefore always shows the content and hides the
        // offline message.
        if (firstTimeLoaded) {
            _binding.contentHolder.visibility = View.VISIBLE
            _binding.noInternet.visibility = View.GONE
        }
        _binding.progressBar.visibility = View.GONE
        items?.let {
            gyfAdapter.insertGyfItems(it, isAppend)
        }
    }

    override fun onItemClicked(downloadUrl: String, gyfId: String) {
        // Clicks are only forwarded while connected.
        if(!connectivityProvider.getNetworkState().isConnected()) {
            showToast(getString(R.string.no_internet_connection))
            return
        }

        onCloudGyfItemClickListener?.onCloudGyfItemClicked(downloadUrl , gyfId)
    }

    override fun onLoadingFailed(er: ErrorMessage) {
        // Only gif errors are handled, so category errors are ignored. Before any gif has loaded,
        // the content is replaced by the offline message.
        if (er.type == IDataRepository.CallbackType.Gyf) {
            mIsLoadingMore = false
            if (!firstTimeLoaded) {
                _binding.contentHolder.visibility = View.GONE
                showNoInternetMessage(_binding.noInternet)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(KEY_TYPE, type)
        super.onSaveInstanceState(outState)
    }

    /**
     * Collapses the tag list and replaces the results. A null query updates state but sends no
     * request.
     */
    override fun onSearchQuery(query: String?) {
        _binding.tagView.collapseTagListView()
        setLoadingText()
        loadTrending = false
        searchQuery = query
        searchQuery?.let {
            dataRepository.searchQuery(it, MAX_LIMIT, false, this)
        }
    }

    override fun onStart() {
        super.onStart()
        // The cast fails if createConnectivityProvider returns a provider that is not observable.
        val provider = connectivityProvider as ObservableConnectivityProvider
        provider.addListener(this)
        // Applies the current state at once, so a change during the stopped period is still
        // handled.
        onStateChange(provider.getNetworkState())
        provider.updateSubscription()
    }

    override fun onStateChange(state: NetworkState) {
        val connected = state.isConnected()
        if(connected) {
            // Reloads categories and trending only while the offline message is visible, meaning
            // content had failed to show.
            if(_binding.noInternet.visibility == View.VISIBLE) {
                dataRepository.loadCategories(this)
                loadTrending = true
                dataRepository.loadTrendingGyfs(MAX_LIMIT, false, this)
            }
        }
    }

    override fun onStop() {
        val provider = connectivityProvider as ObservableConnectivityProvider
        // The listener is removed before super.onStop, so no state changes reach the fragment
        // while it is stopped.
        provider.removeListener(this)
        provider.updateSubscription()
        super.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // Posted to the edit text, so the keyboard is requested after the current focus change
            // finishes.
            _binding.searchHolder.editText.post { showSearchKeyboard() }
        }
    }

    /**
     * Show soft keyboard
     */

    private fun showSearchKeyboard() {
        _binding.searchHolder.showSoftKeyboard()
    }

    /**
     * Set tv loading hint text mostly according to different loading status
     */
    private fun setLoadingText() {
        _binding.tvLoading.setText(R.string.loading)
    }

    private fun showNoInternetMessage(noInternet: TextView) {
        // Delayed by delayTime milliseconds through the handler from onCreateView. It always
        // targets _binding.noInternet.
        handler!!.postDelayed({
            _binding.noInternet.visibility = View.VISIBLE
        }, delayTime.toLong())
    }

    private fun showToast(text: String) {
        mToast?.cancel()
        mToast = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT)
        mToast?.show()
    }

    private fun loadInitialContent() {
        dataRepository.loadCategories(this)
        dataRepository.loadTrendingGyfs(MAX_LIMIT, false, this)
        _binding.contentHolder.visibility = View.VISIBLE
        _binding.noInternet.visibility = View.GONE
    }

    private fun createConnectivityProvider(): ConnectivityProvider {
        // API 24 and later use network callbacks. Older versions use the legacy provider.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            NetworkCallbackConnectivityProvider(requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        else
            LegacyConnectivityProvider(requireContext(), requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    }

    companion object {
        /**
         * Stores type in arguments, which onCreateView reads back and which survive recreation.
         */
        fun getInstance(type: CloudGyfType): Fragment {
            val fragment = CloudGyfFragment()
            val args = Bundle()
            args.putSerializable(KEY_TYPE, type)
            fragment.arguments = args
            return fragment
        }

        private const val KEY_TYPE = "_type_"
        /**
         * The limit passed to every repository request.
         */
        private const val MAX_LIMIT = 100
    }

    interface OnCloudGyfItemClickListener {
        fun onCloudGyfItemClicked(downloadUrl: String? , gyfId : String?)
    }

}
