// Stand-in for a minified cancellation callback: s() is called when the owner stops the work.
package x9

interface j_2 {
    fun s()
}
