/*
 * Fills an arguments bundle with the four keys the picker readers look up, and only the list
 * config gets a value.
 */
package app.picker2

import android.os.Bundle
import android.os.Parcelable

class ArgumentsApplier(private val config: DraftRecord) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        // Theme, request and result key are written as null, so the readers get null for them.
        bundle.putParcelable("extra_media_theme", null as? Parcelable)
        bundle.putParcelable("extra_request", null as? Parcelable)
        bundle.putParcelable("extra_config", this.config.mediaListConfig)
        bundle.putString("extra_fragment_result_request_key", null as? String)
    }
}
