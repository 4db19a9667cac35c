// Stand-in for Media3's track selection parameters builder
// (androidx.media3.common.TrackSelectionParameters.Builder) under another name: a builder that
// starts from the given parameters.
package tracks

import androidx.media3.common.TrackSelectionParameters

class TrackParametersBuilder(source: TrackSelectionParameters) : TrackSelectionParameters.Builder(source)
