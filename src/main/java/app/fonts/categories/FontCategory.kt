package app.fonts.categories

import app.fonts.ChoiceItem

/** A page of the font picker: its tab's name and the fonts it lists, in order. */
open class FontCategory(private val fonts: ArrayList<ChoiceItem>, private val name: String) {
    fun getFonts(): ArrayList<ChoiceItem> = fonts

    open fun getName(): String = name
}
