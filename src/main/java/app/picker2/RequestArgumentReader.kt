/*
 * Reads LocalMediaFragment's extra_request argument as a CombinedRequest, for LazyFactory to
 * supply on demand.
 */
package app.picker2

import app.bundle.FragmentKt
import com.galdafen.droid.picker.provider.vendor.local.request.file.LocalMediaFileRequest

class RequestArgumentReader(private val fragment: LocalMediaFragment) :
    Function0<LocalMediaFileRequest.CombinedRequest?> {
    /**
     * Returns a CombinedRequest type rather than Any?, unlike ArgumentFetcher. requireArguments
     * throws IllegalStateException when the fragment has no arguments.
     */
    override fun invoke(): LocalMediaFileRequest.CombinedRequest? {
        return FragmentKt.getParcelableArg(
            fragment.requireArguments(),
            "extra_request",
            LocalMediaFileRequest.CombinedRequest::class.java,
        )
    }
}
