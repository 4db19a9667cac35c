/*
 * A flexbox layout manager for RecyclerView that turns any layout params handed to it into flexbox
 * params.
 */
package com.galdafen.droid.gifmaker.util.recylerview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayoutManager

class SafeFlexboxLayoutManager: FlexboxLayoutManager {
    constructor(context: Context?, flexDirection: Int, flexWrap: Int) : super(context, flexDirection, flexWrap)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Wraps lp in the flexbox LayoutParams type, so callers get that type back whatever kind of
     * params came in.
     */
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        return FlexboxLayoutManager.LayoutParams(lp)
    }
}
