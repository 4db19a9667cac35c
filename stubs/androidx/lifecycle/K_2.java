// Stand-in for the minified name K_2 of androidx.lifecycle.Observer (used raw, for any value type):
// the real observer handing on to its minified member b (onChanged).
package androidx.lifecycle;

@SuppressWarnings("rawtypes")
public interface K_2 extends Observer {
    void b(Object instance);

    @Override
    default void onChanged(Object value) {
        b(value);
    }
}
