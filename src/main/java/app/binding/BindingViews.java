package app.binding;

import android.view.View;

/** Looks up the views that a binding requires. */
public final class BindingViews {
    private BindingViews() {
    }

    /** The view [id] under root; a missing view throws with its resource name instead of leaving a null field. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }
}
