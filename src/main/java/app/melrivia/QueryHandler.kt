package app.melrivia

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import app.view.binding.KeyboardBinding
import com.talletia.cloudgyf.IDataRepository

/**
 * The keyboard's GIF search. The text typed into the search field ([keyboardBinding]'s editText,
 * heard through PromptTextWatcher) is searched on Tenor [QUERY_DELAY_MS] after its last change;
 * an empty query shows the trending GIFs. The GIFs found, or the failure, go to [results], the
 * panel's GIF list. [editing] is true while the search field has the focus.
 */
class QueryHandler(
    val context: Context,
    val keyboardBinding: KeyboardBinding,
    private val results: IDataRepository.GyfCallback,
) : View.OnFocusChangeListener {
    /** The Tenor repository manager, made on first use. */
    val repositoryManager: Lazy<Any?> = lazy(DataRepositoryProvider(this, 0))

    /** The manager's data repository. */
    private val dataRepository: Lazy<Any?> = lazy(DataRepositoryProvider(this, 1))

    /** True while the search field has the focus, so typing goes to it. */
    var editing = false

    /** The query the list shows; empty for the trending GIFs. */
    var query = ""
        private set

    private val handler = Handler(Looper.getMainLooper())

    private var pendingQuery: Runnable? = null

    /** Drops the query waiting to be searched, if any. */
    fun cancelPendingQuery() {
        pendingQuery?.let { handler.removeCallbacks(it) }
        pendingQuery = null
    }

    /** Searches [text] (trimmed; null is empty) once [QUERY_DELAY_MS] pass without a newer one. */
    fun submitQuery(text: String?) {
        cancelPendingQuery()
        val submitted = text?.trim().orEmpty()
        val search = Runnable {
            pendingQuery = null
            onQuery(submitted)
        }
        pendingQuery = search
        handler.postDelayed(search, QUERY_DELAY_MS)
    }

    /** Shows the GIFs of [s] at once. */
    fun onQuery(s: String) {
        query = s
        refreshList()
    }

    /** Loads the list of the current query again; requests still in flight are dropped. */
    fun refreshList() {
        val repository = dataRepository.value as IDataRepository
        repository.cancelRequests()
        if (query.isEmpty()) {
            repository.loadTrendingGyfs(PAGE_SIZE, false, results)
        } else {
            repository.searchQuery(query, PAGE_SIZE, false, results)
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        editing = hasFocus
    }

    companion object {
        /** How long typing must pause before the text is searched. */
        const val QUERY_DELAY_MS = 500L

        /** How many GIFs one request loads. */
        const val PAGE_SIZE = 100
    }
}
