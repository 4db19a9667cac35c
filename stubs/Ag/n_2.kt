// Stand-in for a minified lock interface: lock and unlock around a critical section.
package Ag

interface n_2 {
    fun lock()
    fun unlock()
}
