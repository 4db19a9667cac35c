// Stand-in for the minified name k.y of androidx.appcompat.app.AppCompatDialog: the real class.
package k

typealias y_2 = androidx.appcompat.app.AppCompatDialog
