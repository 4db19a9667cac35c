// Stand-in for a minified self-reference of a callback object.
package widget

interface ExtendedConfig {
    fun getSelf(): Any
}
