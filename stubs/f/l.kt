// Stand-in for the minified name f.l of androidx.activity.ComponentActivity: the real class.
package f

typealias l = androidx.activity.ComponentActivity
