/*
 * Hands a Tenor suggestion reply to the presenter: results go to setListResult, while a null reply
 * or a failure reaches showFailure as a RuntimeException.
 */
package app.search2

import android.content.Context
import app.adapter2.ObjectAdapter
import com.tenor.android.core.response.WeakRefCallback
import com.tenor.android.core.response.impl.SearchSuggestionResponse

internal class SuggestionCallback(
    context: Context, private val presenter: ObjectAdapter?
) : WeakRefCallback<Context, SearchSuggestionResponse>(context) {
    override fun success(ctx: Context, result: SearchSuggestionResponse?) {
        val res = result
        if (res != null) {
            // presenter must be non-null when a reply arrives, or !! throws.
            presenter!!.setListResult(res.getResults())
        } else {
            presenter!!.showFailure(RuntimeException())
        }
    }

    override fun failure(ctx: Context, throwable: Throwable?) {
        presenter!!.showFailure(RuntimeException(throwable?.message))
    }
}
