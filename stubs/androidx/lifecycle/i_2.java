// Stand-in for the minified name i_2 of androidx.lifecycle.Lifecycle; only its event enum b_2
// (Lifecycle.Event) is named, handing on to the real event by name.
package androidx.lifecycle;

public final class i_2 {
    private i_2() {
    }

    public enum b_2 {
        ON_CREATE,
        ON_START,
        ON_RESUME,
        ON_PAUSE,
        ON_STOP,
        ON_DESTROY,
        ON_ANY;

        /** The real Lifecycle.Event of the same name. */
        public Lifecycle.Event toEvent() {
            return Lifecycle.Event.valueOf(name());
        }
    }
}
