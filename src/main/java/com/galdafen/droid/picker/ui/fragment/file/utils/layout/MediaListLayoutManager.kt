/*
 * Linear layout manager, vertical by default, with predictive item animations turned off so
 * changes skip the pre-layout pass.
 */
package com.galdafen.droid.picker.ui.fragment.file.utils.layout

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class MediaListLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
