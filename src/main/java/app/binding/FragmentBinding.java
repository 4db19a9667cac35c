package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import viewbinding.ViewBinding;

/**
 * View binding for a {@link ConstraintLayout} holding a fragment container.
 */
public final class FragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FragmentContainerView fragmentsLayout;

    /**
     * The container is the root; fragmentsLayout is the view that hosts fragments.
     */
    public FragmentBinding(ConstraintLayout fragmentRoot, FragmentContainerView fragmentsLayout) {
        this.rootView = fragmentRoot;
        this.fragmentsLayout = fragmentsLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
