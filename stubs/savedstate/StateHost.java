// Stand-in for a saved-state owner under a renamed name: its registry restores the saved bundle,
// handing on to androidx.savedstate's SavedStateRegistryController.
package savedstate;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

public final class StateHost {
    public final Registry registry;

    public StateHost(SavedStateRegistryOwner owner) {
        this.registry = new Registry(SavedStateRegistryController.create(owner));
    }

    public static final class Registry {
        private final SavedStateRegistryController controller;

        Registry(SavedStateRegistryController controller) {
            this.controller = controller;
        }

        public void restore(Bundle state) {
            controller.performRestore(state);
        }
    }
}
