// Stand-in for media3's DRM scheme config under a minified name (tracks.TrackConfig): the scheme
// a session is for.
package tracks

import java.util.UUID

class TrackConfig(@JvmField val scheme: UUID)
