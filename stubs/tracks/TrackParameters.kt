// Stand-in for Media3's track selection parameters (androidx.media3.common.TrackSelectionParameters)
// under another name.
package tracks

typealias TrackParameters = androidx.media3.common.TrackSelectionParameters
