// Stand-in for the minified name U_2 of androidx.lifecycle.SavedStateHandle: the real class.
package androidx.lifecycle

typealias U_2 = SavedStateHandle
