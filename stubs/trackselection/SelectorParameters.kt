// Stand-in for Media3's track selection parameters (androidx.media3.common.TrackSelectionParameters)
// under another name.
package trackselection

typealias SelectorParameters = androidx.media3.common.TrackSelectionParameters
