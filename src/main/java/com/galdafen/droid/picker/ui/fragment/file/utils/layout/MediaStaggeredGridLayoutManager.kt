/*
 * Staggered grid layout manager that takes span count and orientation directly and, like the other
 * media layout managers, turns off predictive item animations.
 */
package com.galdafen.droid.picker.ui.fragment.file.utils.layout

import androidx.recyclerview.widget.StaggeredGridLayoutManager

class MediaStaggeredGridLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation) {
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
