// Stand-in for kotlin.reflect.KProperty under the minified name that property delegates receive it
// by: the property being read.
package reflection

typealias PropertyReference = kotlin.reflect.KProperty<*>
