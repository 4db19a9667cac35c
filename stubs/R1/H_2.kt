// Stand-in for the minified open delegate type (androidx.room.RoomOpenDelegate under a minified
// name): the generated database returns it from C_2.e(); all behaviour is the real RoomOpenDelegate's.
package R1

import androidx.room.RoomOpenDelegate

abstract class H_2(
    version: Int,
    identityHash: String,
    legacyIdentityHash: String,
) : RoomOpenDelegate(version, identityHash, legacyIdentityHash)
