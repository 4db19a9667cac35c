package app.listener

import textcolor.TextColorModel

/** The host of a grid picker: told which colour or gradient the user picked. */
interface OnSelectionListener {
    fun onColorItemSelected(color: Int)

    fun onGradientItemSelected(vararg colors: Int)

    /** The host's colour swatches, which a colour picked in the grid is matched against. */
    val colorModels: List<TextColorModel>

    /** The host's gradient swatches, which a gradient picked in the grid is matched against. */
    val gradientModels: List<TextColorModel>

    /** Makes [model] the host's picked swatch. */
    fun selectModel(model: TextColorModel)

    /** Shows the colour swatches again, with the picked one marked. */
    fun refreshColors()

    /** Shows the gradient swatches again, with the picked one marked. */
    fun refreshGradients()
}
