package parcel.creators3

import android.os.Bundle

/** Told of an analytics event: where it came from, its parameters and its name. */
interface MeasurementListener {
    fun onEvent(origin: String?, bundle: Bundle?, name: String?)
}
