// Members of Media3's TrackSelectionView that ViewClickDispatcher (kind 0, a click on one of its
// rows) reaches under minified names: H its overrides, i its default row, v its disable row, S
// whether it is disabled, M whether several groups may hold overrides, L whether adaptive
// selections are allowed, G its track groups and a() its row state update. They are private in
// the view, so they are reached by reflection. TrackItem is the tag a track row carries.
package app.dispatch2

import android.widget.CheckedTextView
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.ui.TrackSelectionView

/** The tag of a track row: the track [trackIndex] of the group [groupEntry]. */
class TrackItem(@JvmField val groupEntry: Tracks.Group, @JvmField val trackIndex: Int)

/** The media track group of this group of the player's tracks. */
internal val Tracks.Group.trackGroup: TrackGroup get() = mediaTrackGroup

/** Whether the player can switch between this group's tracks while playing. */
internal val Tracks.Group.adaptiveSupported: Boolean get() = isAdaptiveSupported

private fun field(name: String) =
    TrackSelectionView::class.java.getDeclaredField(name).apply { isAccessible = true }

private val overridesField = field("overrides")
private val defaultViewField = field("defaultView")
private val disableViewField = field("disableView")
private val isDisabledField = field("isDisabled")
private val allowMultipleOverridesField = field("allowMultipleOverrides")
private val allowAdaptiveSelectionsField = field("allowAdaptiveSelections")
private val trackGroupsField = field("trackGroups")
private val updateViewStatesMethod =
    TrackSelectionView::class.java.getDeclaredMethod("updateViewStates").apply { isAccessible = true }

@Suppress("UNCHECKED_CAST")
internal val TrackSelectionView.H: MutableMap<TrackGroup, TrackSelectionOverride>
    get() = overridesField.get(this) as MutableMap<TrackGroup, TrackSelectionOverride>

internal val TrackSelectionView.i: CheckedTextView get() = defaultViewField.get(this) as CheckedTextView

internal val TrackSelectionView.v: CheckedTextView get() = disableViewField.get(this) as CheckedTextView

internal var TrackSelectionView.S: Boolean
    get() = isDisabledField.getBoolean(this)
    set(value) = isDisabledField.setBoolean(this, value)

internal val TrackSelectionView.M: Boolean get() = allowMultipleOverridesField.getBoolean(this)

internal val TrackSelectionView.L: Boolean get() = allowAdaptiveSelectionsField.getBoolean(this)

@Suppress("UNCHECKED_CAST")
internal val TrackSelectionView.G: List<Tracks.Group> get() = trackGroupsField.get(this) as List<Tracks.Group>

/** Checks the rows to match the disabled state and the overrides. */
internal fun TrackSelectionView.a() {
    updateViewStatesMethod.invoke(this)
}
