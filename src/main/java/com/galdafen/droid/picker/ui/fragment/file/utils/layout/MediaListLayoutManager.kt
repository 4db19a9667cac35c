package com.galdafen.droid.picker.ui.fragment.file.utils.layout

import androidx.recyclerview.widget.LinearLayoutManager

class MediaListLayoutManager(orientation: Int) : LinearLayoutManager(orientation) {
    /**
     * Predictive item animations are turned off here as well, the same as in the grid layout
     * manager.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
