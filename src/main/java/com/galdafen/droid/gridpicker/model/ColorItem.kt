/*
 * Shows its colour in an image view as a solid drawable and clears the view's image on detach; two
 * items are equal when their colours match.
 */
package com.galdafen.droid.gridpicker.model

import adapters.SelectedItem
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView

/** A plain colour offered by the grid picker. */
data class ColorItem(val color: Int) : SelectedItem {
    override fun attachTo(view: ImageView) {
        view.setImageDrawable(ColorDrawable(color))
    }

    override fun detachFrom(view: ImageView) {
        view.setImageDrawable(null)
    }
}
