/*
 * Holds the preview editor toolbar's root and three child views, looked up once by id, so callers
 * reach them as fields. bind builds the holder from an already inflated toolbar view, and getRoot
 * hands back that same view to whatever nests this binding.
 */
package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.binding.BindingViews;
import com.galdafen.droid.gifmaker.R;

import common.NestedBinding;

/** The preview editor's toolbar: its title, and the close and done buttons. */
public final class EditorToolbarBinding implements NestedBinding {
    public final LinearLayout root;
    public final TextView tvTitle;
    public final ImageView btnDone;
    public final ImageView btnClose;

    public EditorToolbarBinding(LinearLayout root, TextView tvTitle, ImageView btnDone, ImageView btnClose) {
        this.root = root;
        this.tvTitle = tvTitle;
        this.btnDone = btnDone;
        this.btnClose = btnClose;
    }

    @NonNull
    public static EditorToolbarBinding bind(@NonNull View view) {
        // The view given must be the toolbar's LinearLayout itself, not a parent that holds it, or
        // the cast throws.
        return new EditorToolbarBinding((LinearLayout) view,
                BindingViews.required(view, R.id.editor_preview_title),
                BindingViews.required(view, R.id.editor_preview_done),
                BindingViews.required(view, R.id.editor_preview_close));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
