/*
 * Zero-argument supplier tied to a MediaFragmentCore: kind 0 returns the create() result of a
 * CollectorsFactory, kind 1 the grid spacing in pixels as an Integer, and any other kind the
 * fragment itself.
 */
package app.factory;

import com.galdafen.droid.gifmaker.R;
import collectors.CollectorsFactory;

import com.galdafen.droid.picker.ui.fragment.MediaFragmentCore;

import kotlin.jvm.functions.Function0;

import runtime.LambdaBase;

public final class ContextSupplier extends LambdaBase implements Function0 {
    public final int kind;
    public final MediaFragmentCore core;

    public ContextSupplier(MediaFragmentCore core, int kind) {
        super(0);
        this.kind = kind;
        this.core = core;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 dereference getContext(), so they must only be invoked while it
                // returns non-null.
                return new CollectorsFactory(core.getContext()).create();
            case 1:
                return core.getContext().getResources().getDimensionPixelOffset(R.dimen.media_grid_spacing);
            default:
                return core;
        }
    }

}
