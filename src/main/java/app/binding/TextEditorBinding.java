/*
 * Holds the text editor panel's views. inflate creates fragment_text_editor and hands its root to
 * bind, which casts the root to ConstraintLayout and looks up the six children by id. Nothing here
 * connects styleTab to vpContainer; they are only found and stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.galdafen.droid.gifmaker.R;
import com.google.android.material.tabs.TabLayout;

import viewbinding.ViewBinding;

/**
 * View binding of the text editor panel: the text input with its clear button, the style tabs and
 * the pager of style pages, and the area above them whose tap closes the keyboard.
 */
public final class TextEditorBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Typed as a plain View, so any view class placed under global_keyboard_dismiss in the layout
     * binds.
     */
    public final View globalKeyboardDismiss;
    public final AppCompatEditText textInput;
    /**
     * textClear and textClearIcon are two separate views, a FrameLayout and an ImageView, each
     * with its own id.
     */
    public final FrameLayout textClear;
    public final ImageView textClearIcon;
    public final TabLayout styleTab;
    public final ViewPager vpContainer;

    public TextEditorBinding(ConstraintLayout rootView, View globalKeyboardDismiss, AppCompatEditText textInput,
            FrameLayout textClear, ImageView textClearIcon, TabLayout styleTab, ViewPager vpContainer) {
        this.rootView = rootView;
        this.globalKeyboardDismiss = globalKeyboardDismiss;
        this.textInput = textInput;
        this.textClear = textClear;
        this.textClearIcon = textClearIcon;
        this.styleTab = styleTab;
        this.vpContainer = vpContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TextEditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching after inflation, rather than during it, lets the root keep layout params from
        // parent; a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_text_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextEditorBinding bind(View root) {
        return new TextEditorBinding((ConstraintLayout) root,
                BindingViews.required(root, R.id.global_keyboard_dismiss),
                BindingViews.required(root, R.id.text_input),
                BindingViews.required(root, R.id.text_clear),
                BindingViews.required(root, R.id.text_clear_icon),
                BindingViews.required(root, R.id.style_tab),
                BindingViews.required(root, R.id.vp_container));
    }
}
