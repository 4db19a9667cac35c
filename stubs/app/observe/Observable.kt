// Stand-in for a reactive library's observable under a minified name (app.observe.Observable):
// hands each new subscriber (an app.source.Format) the values it emits.
package app.observe

import app.source.Format
import java.util.concurrent.CopyOnWriteArrayList

class Observable {
    private val subscribers = CopyOnWriteArrayList<Format>()

    fun subscribe(subscriber: Format) {
        subscribers.add(subscriber)
    }

    fun emit(value: Any?) {
        subscribers.forEach { it.onNext(value) }
    }
}
