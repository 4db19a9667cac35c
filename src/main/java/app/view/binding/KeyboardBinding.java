/*
 * Plain holder for the text-input panel: the constructor stores ten references, one per field, and
 * no view lookup happens here, so callers pass views already found.
 */
package app.view.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galdafen.droid.keyboard.MyKeyboardView;

import adjustment.AdjustmentBinding;

/**
 * Binding for the layout holding the text input and its keyboard.
 */
public final class KeyboardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * A nested binding rather than a view, so its children are reached through it.
     */
    public final AdjustmentBinding inputView;
    public final MyKeyboardView keyboardView;
    public final EditText editText;
    public final ConstraintLayout panelLayout;
    public final ImageView undoIcon;
    public final ImageView redoIcon;
    public final ImageView clearIcon;
    public final RecyclerView listView;
    public final ImageView closeIcon;

    /**
     * Arguments are stored as given with no null checks; a null passed here shows up only when
     * that field is used.
     */
    public KeyboardBinding(ConstraintLayout rootView, AdjustmentBinding inputView, MyKeyboardView keyboardView,
            EditText editText, ConstraintLayout panelLayout, ImageView undoIcon, ImageView redoIcon,
            ImageView clearIcon, RecyclerView listView, ImageView closeIcon) {
        this.rootView = rootView;
        this.inputView = inputView;
        this.keyboardView = keyboardView;
        this.editText = editText;
        this.panelLayout = panelLayout;
        this.undoIcon = undoIcon;
        this.redoIcon = redoIcon;
        this.clearIcon = clearIcon;
        this.listView = listView;
        this.closeIcon = closeIcon;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
