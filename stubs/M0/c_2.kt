// Stand-in for the minified bottom navigation item listener of the create screen: the navigation
// controller [e], the activity [i] and its tab fragments by item id [v].
package M0

class c_2(@JvmField val e: Any, @JvmField val i: Any, @JvmField val v: HashMap<*, *>)
