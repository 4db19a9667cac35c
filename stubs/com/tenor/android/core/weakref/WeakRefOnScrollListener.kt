// Stand-in for the Tenor SDK's WeakRefOnScrollListener (unserved): a RecyclerView scroll listener
// that holds its owner only weakly, so a listener left on a list does not keep a fragment alive.
package com.tenor.android.core.weakref

import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

abstract class WeakRefOnScrollListener<CTX : Any>(ctx: CTX) : RecyclerView.OnScrollListener() {
    val weakRef: WeakReference<CTX> = WeakReference(ctx)
}
