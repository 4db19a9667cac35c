// Stand-in for the minified name n_2 of androidx.lifecycle.LifecycleObserver; hands on to it.
package androidx.lifecycle;

public interface n_2 extends LifecycleObserver {
}
