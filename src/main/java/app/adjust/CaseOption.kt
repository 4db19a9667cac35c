package app.adjust

import com.galdafen.droid.gifmaker.R
import textdrawable.CaseMode

/**
 * The letter-case choices of the case button, in the order the button cycles through them: each
 * with the case mode it gives the text and the icon the button shows for it.
 */
enum class CaseOption(val titleCase: CaseMode, val icon: Int) {
    None(CaseMode.NONE, R.drawable.ic_text_case_none),
    Upper(CaseMode.UPPER_CASE, R.drawable.ic_text_case_upper),
    Lower(CaseMode.LOWER_CASE, R.drawable.ic_text_case_lower),
    Title(CaseMode.TITLE_CASE, R.drawable.ic_text_case_title),
}
