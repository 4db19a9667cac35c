package app.util

import app.adjust.CaseOption

/** Holds the letter-case option now shown for a text; the case button moves it to the next one. */
class Options(var item: CaseOption)
