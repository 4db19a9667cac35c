package com.galdafen.droid.gridpicker.model

import adapters.SelectedItem

/** A plain colour offered by the grid picker. */
data class ColorItem(val color: Int) : SelectedItem
