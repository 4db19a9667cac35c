package viewbinding;

import k2.a_2;

/**
 * The binding type of the app's own layout bindings; a view binding (k2.a_2) so binding fragments
 * and activities can hold any of them.
 */
public interface ViewBinding extends a_2 {
}
