// Stand-in for the minified name F_2 of androidx.fragment.app.Fragment.SavedState: the real class.
package androidx.fragment.app

typealias F_2 = Fragment.SavedState
