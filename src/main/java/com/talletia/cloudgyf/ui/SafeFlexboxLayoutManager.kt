/*
 * Subclasses FlexboxLayoutManager so views can be laid out in wrapping flex lines. The shorter
 * constructors default to a row direction and to wrapping. generateLayoutParams turns any incoming
 * ViewGroup.LayoutParams into FlexboxLayoutManager.LayoutParams, so every child gets the params
 * type this manager lays out with.
 */
package com.talletia.cloudgyf.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

internal open class SafeFlexboxLayoutManager: FlexboxLayoutManager {

    constructor(context: Context) : super(context, FlexDirection.ROW, FlexWrap.WRAP)

    constructor(context: Context, flexDirection: Int)
            : super(context, flexDirection, FlexWrap.WRAP)

    constructor(context: Context, flexDirection: Int, flexWrap: Int)
            : super(context, flexDirection, flexWrap)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Wraps the given params rather than returning them as they are, so each child receives
     * Flexbox layout params.
     */
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams =
        FlexboxLayoutManager.LayoutParams(lp)
}
