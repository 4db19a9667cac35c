package textdrawable

/** How a text's letters are shown: as typed, all upper case, all lower case, or title case. */
enum class CaseMode { NONE, UPPER_CASE, LOWER_CASE, TITLE_CASE }
