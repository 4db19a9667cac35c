package setup

import app.orderby.OrderByBuilder
import app.picker.parcel.MediaRequestBuilder
import picker.config.PickerConfigBuilder
import picker.config.PickerConfigBuilder.Companion.applySingleSelection

/**
 * Sets up a builder of the GIF gallery's picker. Kind 14: the media request lists GIFs only,
 * newest first. Kind 15: the list config picks one item at a time.
 */
class BuilderAction(private val kind: Int) : Function1<Any, Unit> {
    override fun invoke(builder: Any) {
        when (kind) {
            14 -> {
                val requestBuilder = builder as MediaRequestBuilder
                requestBuilder.addWhereClause(MIME_TYPE) { contains(GIF_MIME_TYPE) }
                requestBuilder.orderByDateModified(OrderByBuilder::desc)
            }

            15 -> (builder as PickerConfigBuilder).applySingleSelection()
            else -> throw IllegalArgumentException("Unknown builder action kind $kind")
        }
    }

    private companion object {
        const val MIME_TYPE = "mime_type"
        const val GIF_MIME_TYPE = "image/gif"
    }
}
