// Stand-in for androidx.lifecycle.viewmodel.CreationExtras.Empty under a renamed name: the
// creation extras of an owner that has no defaults; hands on to the real empty instance.
package extras;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class EmptyExtras {
    public static final CreationExtras INSTANCE = CreationExtras.Empty.INSTANCE;

    private EmptyExtras() {
    }
}
