// Stand-in for the payload type of a Play services status under a minified name
// (payload.ParcelPayload): any parcelable that a status carries along.
package payload

import android.os.Parcelable

interface ParcelPayload : Parcelable
