// Stand-in for an outside library's placement (placement.Placement) under a minified name: where a
// component is shown, by id.
package placement

class Placement(val id: String)
