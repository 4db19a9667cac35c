package callbacks

import android.os.Bundle
import com.galdafen.droid.picker.ui.data.config.selection.`Selection$SingleSelection`

/** Builder of a single-selection config: enabled unless turned off, with optional extras. */
class Callback {
    val extras: Bundle = Bundle()
    var enabled: Boolean = true

    fun build(): `Selection$SingleSelection` = `Selection$SingleSelection`(Bundle(extras), enabled)
}
