package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.galdafen.droid.gifmaker.R;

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

    /** The fragment container, which holds the screen's NavHostFragment. */
    public FragmentContainerView getNavHostFragment() {
        return fragmentsLayout;
    }

    /** Inflates the subscription screen: a ConstraintLayout around its navigation host. */
    public static FragmentBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_subscription, null, false);
        return new FragmentBinding((ConstraintLayout) root,
                BindingViews.required(root, R.id.subscription_nav_host));
    }
}
