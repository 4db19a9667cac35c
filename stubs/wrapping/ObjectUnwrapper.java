// Stand-in for Play services' ObjectWrapper.unwrap under a renamed name: the object a
// WrappedObject carries.
package wrapping;

public final class ObjectUnwrapper {
    private ObjectUnwrapper() {
    }

    public static Object unwrap(WrappedObject wrapper) {
        return wrapper == null ? null : wrapper.wrapped;
    }
}
