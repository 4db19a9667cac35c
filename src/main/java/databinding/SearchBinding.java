package databinding;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import viewbinding.ViewBinding;

/**
 * View binding of the media search bar (layout bcl_ui_user_interface_layout_search): the search
 * button, the text field and its input layout; the root is the motion layout that moves the bar
 * between its idle and active states.
 */
public final class SearchBinding implements ViewBinding {
    public final MotionLayout rootView;
    public final MaterialButton searchButton;
    public final TextInputEditText searchEditText;
    public final TextInputLayout searchInputLayout;
    public final MotionLayout motionLayout;

    public SearchBinding(MotionLayout rootView, MaterialButton searchButton, TextInputEditText searchEditText,
            TextInputLayout searchInputLayout, MotionLayout motionLayout) {
        this.rootView = rootView;
        this.searchButton = searchButton;
        this.searchEditText = searchEditText;
        this.searchInputLayout = searchInputLayout;
        this.motionLayout = motionLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
