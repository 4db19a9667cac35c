// Stand-in for Play services' IObjectWrapper under a renamed name: an object passed across a
// binder boundary in a wrapper.
package wrapping;

import android.os.Binder;

public final class WrappedObject extends Binder {
    final Object wrapped;

    public WrappedObject(Object wrapped) {
        this.wrapped = wrapped;
    }
}
