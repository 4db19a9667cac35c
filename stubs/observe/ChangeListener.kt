// Stand-in for a minified change listener.
package observe

interface ChangeListener {
    fun onChanged()
}
