// Stand-in for androidx.startup.Initializer under the name the billing startup component gives it:
// the served class itself.
package startup

typealias EditHost<T> = androidx.startup.Initializer<T>
