// Stand-in for the minified name s_2 of androidx.lifecycle.LifecycleCoroutineScope: the real class.
package androidx.lifecycle

typealias s_2 = LifecycleCoroutineScope
