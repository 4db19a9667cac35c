// Stand-in for a minified listener of a service host.
package hosting

fun interface HostListener {
    fun notifyUpdate()
}
