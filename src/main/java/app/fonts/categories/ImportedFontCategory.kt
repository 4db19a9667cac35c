package app.fonts.categories

import app.fonts.ChoiceItem
import app.fonts.ImportedFont
import appcontext.AppContextHolder
import com.galdafen.droid.gifmaker.R

/** The font picker's page of the fonts the user imported from files. */
class ImportedFontCategory(importedFonts: ArrayList<ImportedFont>) :
    FontCategory(ArrayList<ChoiceItem>(importedFonts), AppContextHolder.getContext().getString(R.string.font_category_imported))
