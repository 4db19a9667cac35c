/*
 * Zero-argument function tied to one TransitionActivity, whose id picks what invoke returns: 0
 * gives the default ViewModel provider factory, 1 the ViewModelStore, and any other id the default
 * creation extras. Each call asks the activity again through its getter.
 */
package app.ui.base;

import kotlin.jvm.functions.Function0;

import runtime.LambdaBase;

public final class ViewModelAccessor extends LambdaBase implements Function0 {
    public final int id;
    public final TransitionActivity owner;

    public ViewModelAccessor(TransitionActivity activity, int id) {
        super(0);
        this.id = id;
        this.owner = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return this.owner.getDefaultViewModelProviderFactory();
            case 1:
                return this.owner.getViewModelStore();
            default:
                return this.owner.getDefaultViewModelCreationExtras();
        }
    }
}
