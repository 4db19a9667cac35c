package app.strict

import androidx.fragment.app.Fragment

/** A fragment strict mode policy violation by [fragment]. */
class StrictModeViolation(@JvmField val fragment: Fragment, message: String) : RuntimeException(message)
