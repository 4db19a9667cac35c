// Stand-in for the minified name k.z of androidx.appcompat.app.AppCompatDialogFragment: the real
// class.
package k

typealias z_2 = androidx.appcompat.app.AppCompatDialogFragment
