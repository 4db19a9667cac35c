/*
 * A RecyclerView that shows an empty view instead of itself while its adapter has no items.
 * setAdapter registers an observer whose every callback reruns checkEmpty, and runs one check at
 * once. Call setEmptyView before setAdapter so that first check finds the view, as
 * CloudGyfFragment does.
 */
package com.talletia.cloudgyf.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class RecyclerViewEmptySupport : RecyclerView {

    private var emptyView: View? = null

    public constructor(context: Context) : this(context, null)

    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    public constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    /**
     * Without an adapter nothing changes. Zero items shows the empty view and makes the list
     * INVISIBLE, which keeps its layout space. Any items reverse both.
     */
    internal fun checkEmpty() {
        val adapter = adapter

        if (adapter != null) {
            if (adapter.itemCount == 0) {
                emptyView?.visibility = View.VISIBLE
                this@RecyclerViewEmptySupport.visibility = View.INVISIBLE
            } else {
                emptyView?.visibility = View.INVISIBLE
                this@RecyclerViewEmptySupport.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Every kind of adapter change leads back to checkEmpty.
     */
    private val emptyObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            checkEmpty()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            checkEmpty()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            checkEmpty()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            checkEmpty()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            checkEmpty()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            onItemRangeChanged(positionStart, itemCount)
            checkEmpty()
        }
    }

    public override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver)
            emptyObserver.onChanged()
        }
    }

    /**
     * Only stores the view. Visibility updates on the next check.
     */
    fun setEmptyView(view: View) {
        emptyView = view
    }
}
