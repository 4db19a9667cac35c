// Stand-in for the minified name k.i of androidx.appcompat.app.AppCompatActivity: the real class.
package k

typealias i_2 = androidx.appcompat.app.AppCompatActivity
