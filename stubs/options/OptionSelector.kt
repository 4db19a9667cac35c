// Stand-in for an outside option selector under a minified name (options.OptionSelector): takes
// the tag picked.
package options

fun interface OptionSelector {
    fun setTag(tag: String?)
}
