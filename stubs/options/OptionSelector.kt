// Stand-in for an outside option selector under a minified name (options.OptionSelector): takes
// the tag picked, and hears the editor's option pager move to another position.
package options

interface OptionSelector {
    fun setTag(tag: String?)

    fun onPositionChanged(position: Int)
}
