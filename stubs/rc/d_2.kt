// Stand-in for the minified name rc.d of the dialog that an AppCompat dialog fragment makes
// (androidx.appcompat.app.AppCompatDialog): the real class.
package rc

typealias d_2 = androidx.appcompat.app.AppCompatDialog
