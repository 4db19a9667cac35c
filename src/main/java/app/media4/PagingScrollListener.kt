/*
 * Forwards downward scrolls (dy > 0) to EditOption.handleScroll after the base listener runs. Kind
 * 0 passes the owner's primaryPaging with false, and any other kind passes secondaryPaging with
 * true.
 */
package app.media4

import androidx.recyclerview.widget.RecyclerView
import com.tenor.android.core.weakref.WeakRefOnScrollListener

class PagingScrollListener(val owner: EditOption, val kind: Int) : WeakRefOnScrollListener(owner) {
  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    when (kind) {
      0 -> {
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 0) EditOption.handleScroll(owner, recyclerView, owner.primaryPaging, false)
      }
      else -> {
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 0) EditOption.handleScroll(owner, recyclerView, owner.secondaryPaging, true)
      }
    }
  }
}
