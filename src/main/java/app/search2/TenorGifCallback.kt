/*
 * Both modes write their results into firstList and then pass the shared holder and both lists to
 * ProductDetailsUtils.onRequestDone. Mode 0 passes firstList before secondList, and the other mode
 * passes them in reverse order. Failures take the same counting path but touch no list.
 */
package app.search2

import android.content.Context
import refs.LifecycleHolder
import app.state.MetadataHolder
import app.util.ProductDetailsUtils
import com.tenor.android.core.response.WeakRefCallback
import com.tenor.android.core.response.impl.GifsResponse
import com.tenor.android.core.response.impl.SearchSuggestionResponse

/**
 * Callback for one of two Tenor requests: mode 0 receives search suggestions, any other mode receives GIFs.
 * Each finished request, successful or not, bumps the shared counter before the lists are handed on.
 */
internal class TenorGifCallback (
    context: Context,
    private val firstList: MetadataHolder,
    private val state: LifecycleHolder,
    private val secondList: MetadataHolder,
    private val listener: SearchListener,
    private val append: Boolean,
    private val mode: Int
) : WeakRefCallback<Context, Any>(context) {
    /**
     * Compared by equality in both when blocks; only the value 0 selects the suggestion branch.
     */
    private val MODE_STICKERS = 0

    override fun success(ctx: Context, result: Any?) {
        when(mode){
            MODE_STICKERS -> {
                (result as SearchSuggestionResponse?)?.let { response ->
                    firstList.value = response.getResults()
                }
                // The count goes up before onRequestDone runs, so that call already sees this
                // request as finished.
                ++state.count
                ProductDetailsUtils.onRequestDone(
                    state,
                    firstList,
                    secondList,
                    listener,
                    append
                )
            }
            else -> {
                (result as GifsResponse?)?.let { response ->
                    ProductDetailsUtils.nextPosition = response.getNext()
                    firstList.value = response.getResults()
                }
                ++state.count
                ProductDetailsUtils.onRequestDone(
                    state,
                    secondList,
                    firstList,
                    listener,
                    append
                )
            }
        }
    }

    /**
     * A failure changes no list and no next position, yet it still counts and calls onRequestDone
     * with the same list order as a success in its mode.
     */
    override fun failure(ctx: Context, throwable: Throwable?) {
        when(mode){
            MODE_STICKERS -> {
                ++state.count
                ProductDetailsUtils.onRequestDone(
                    state,
                    firstList,
                    secondList,
                    listener,
                    append
                )
            }
            else -> {
                ++state.count
                ProductDetailsUtils.onRequestDone(
                    state,
                    secondList,
                    firstList,
                    listener,
                    append
                )
            }
        }
    }

}
