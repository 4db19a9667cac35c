// Stand-in for Media3's track selection parameters builder
// (androidx.media3.common.TrackSelectionParameters.Builder) under another name: a builder that
// starts from the given parameters, with the shorthands the player controls' track menus use.
package trackselection

import androidx.media3.common.C
import androidx.media3.common.TrackSelectionParameters

class SelectorParametersBuilder(source: TrackSelectionParameters) : TrackSelectionParameters.Builder(source) {
    /** Enables (false) or disables (true) every track of [trackType]. */
    fun setTypeDisabled(trackType: Int, disabled: Boolean): SelectorParametersBuilder {
        setTrackTypeDisabled(trackType, disabled)
        return this
    }

    /** Text tracks are then chosen only when forced: every text selection flag but forced is ignored. */
    fun disableTextPreferences(): SelectorParametersBuilder {
        setIgnoredTextSelectionFlags(C.SELECTION_FLAG_FORCED.inv())
        return this
    }

    /** No text track role is preferred. */
    fun resetTextRoleFlags(): SelectorParametersBuilder {
        setPreferredTextRoleFlags(0)
        return this
    }

    /** No text language is preferred. */
    fun resetTextLanguages(): SelectorParametersBuilder {
        setPreferredTextLanguages()
        return this
    }
}
