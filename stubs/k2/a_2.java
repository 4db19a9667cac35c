// Stand-in for the minified name k2.a of androidx.viewbinding.ViewBinding: hands on to that type.
package k2;

public interface a_2 extends androidx.viewbinding.ViewBinding {
}
