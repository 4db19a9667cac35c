// Stand-in for the consent SDK's minified form manager: the form prepared for showing, if any, and
// the builder of a form's object graph.
package app.tasks3

import provide.InstanceSource
import java.util.concurrent.atomic.AtomicReference

class FormManager(@JvmField val builderProvider: InstanceSource) {
    /** Set when a form has been loaded; nothing loads one here, there being no consent server. */
    @JvmField
    val pendingForm = AtomicReference<ConsentForm?>(null)
}
