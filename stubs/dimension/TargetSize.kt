// Stand-in for an image loader's Size under a minified name: each side a pixel count (Int) or
// UndefinedDimension.instance.
package dimension

data class TargetSize(@JvmField val width: Any, @JvmField val height: Any)
