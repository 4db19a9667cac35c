package com.galdafen.droid.picker.ui.fragment.file.utils.layout

import androidx.recyclerview.widget.GridLayoutManager

class MediaGridLayoutManager(columnSpan: Int, orientation: Int) :
    GridLayoutManager(columnSpan, orientation) {
    /**
     * Predictive item animations are turned off, so RecyclerView skips the pre-layout pass for
     * animations.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
