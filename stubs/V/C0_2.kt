// Stand-in for the minified name V.C0 of androidx.core.view.WindowInsetsCompat: the real class.
package V

typealias C0_2 = androidx.core.view.WindowInsetsCompat
