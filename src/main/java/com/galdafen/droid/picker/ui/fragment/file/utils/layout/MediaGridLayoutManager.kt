/*
 * Grid layout manager for media items that turns off predictive item animations, so RecyclerView
 * skips the pre-layout animation pass.
 */
package com.galdafen.droid.picker.ui.fragment.file.utils.layout

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class MediaGridLayoutManager(context: Context, columnSpan: Int) :
    GridLayoutManager(context, columnSpan) {
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
