package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import viewbinding.ViewBinding;

/**
 * View binding of a confirmation dialog with a "don't show again" check box.
 */
public final class DialogBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final CheckBox checkBox;

    public DialogBinding(ViewGroup rootView, CheckBox checkBox) {
        this.rootView = rootView;
        this.checkBox = checkBox;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
