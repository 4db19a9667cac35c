// Stand-in for an outside layer entry under a minified name (app.layers.LayerEntry): a layer and
// its index in the stack.
package app.layers

class LayerEntry(@JvmField val index: Int, @JvmField val layer: Any?)
