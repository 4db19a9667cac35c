// Stand-in for an image loader's Scale under a minified name.
package dimension

enum class ScaleMode { FILL, FIT }
