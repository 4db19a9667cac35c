/*
 * Reads one of LocalMediaFragment's values for LazyFactory to supply on demand, and the index
 * picks which one. Indexes 0 to 2 read the list config, the result request key and the media theme
 * from the arguments bundle. Any other index builds the media collectors from the fragment's
 * context instead.
 */
package app.picker2

import app.bundle.FragmentKt
import collectors.CollectorsFactory
import com.galdafen.droid.picker.ui.data.config.MediaListConfig
import com.galdafen.droid.picker.ui.data.theme.MediaTheme

/** Supplies one of the media fragment's lazily read values, chosen by [index]. */
class ArgumentFetcher(
    private val fragment: LocalMediaFragment,
    private val index: Int,
) : Function0<Any?> {
    /**
     * No index here reads extra_request. LocalMediaFragment reads that key through
     * RequestArgumentReader as a CombinedRequest.
     */
    override fun invoke(): Any? {
        return when (index) {
            // requireArguments throws IllegalStateException when the fragment has no arguments
            // bundle, for every index except the collectors one.
            0 -> {
                FragmentKt.getParcelableArg(
                    fragment.requireArguments(),
                    "extra_config",
                    MediaListConfig::class.java,
                )
            }

            // Bundle.getString gives null when the key is absent.
            1 -> {
                fragment.requireArguments().getString("extra_fragment_result_request_key")
            }

            2 -> {
                FragmentKt.getParcelableArg(
                    fragment.requireArguments(),
                    "extra_media_theme",
                    MediaTheme::class.java,
                )
            }

            else ->
                CollectorsFactory(
                    fragment.context,
                ).create()
        }
    }
}
