package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.BindingViews;

import com.galdafen.droid.gifmaker.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import viewbinding.ViewBinding;

/** View binding for the onboarding screen: its progress bar. */
public final class OnboardingBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearProgressIndicator progressIndicator;

    public OnboardingBinding(ConstraintLayout rootView, LinearProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static OnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OnboardingBinding bind(View root) {
        return new OnboardingBinding((ConstraintLayout) root, BindingViews.required(root, R.id.onboarding_progress));
    }
}
