// Stand-in for the minified name N.e of androidx.core.graphics.Insets: the real class.
package N

typealias e_2 = androidx.core.graphics.Insets
