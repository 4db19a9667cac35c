package com.talletia.cloudgyf.ui

import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * The staggered grid of the cloud GIF list. Items keep their span when the list is appended to
 * (no gap handling moves them), so a page added below does not reshuffle the GIFs already shown.
 */
internal class TenorStaggeredGridLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation) {
    init {
        gapStrategy = GAP_HANDLING_NONE
    }
}
