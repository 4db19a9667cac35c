// Stand-in for a minified id source: successive ids from a counter.
package registry

import java.util.concurrent.atomic.AtomicInteger

class IdGenerator(start: Int = 0) {
    val counter = AtomicInteger(start)
}
