/*
 * Holds the trim screen's views. Unlike the other holders, its constructor is private and looks up
 * the four children itself, so inflate is the only way to get an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdafen.droid.gifmaker.R;
import com.galdafen.droid.imagetrimmer.ImageTrimmerView;

import viewbinding.ViewBinding;

/**
 * View binding of a trim screen: the preview, the selected range, the image trimmer and the
 * button that exports the range.
 */
public final class TrimScreenBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout previewContainer;
    public final TextView rangeTextView;
    public final ImageTrimmerView trimmerView;
    public final Button exportButton;

    private TrimScreenBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.previewContainer = BindingViews.required(rootView, R.id.preview_container);
        this.rangeTextView = BindingViews.required(rootView, R.id.range_text_view);
        this.trimmerView = BindingViews.required(rootView, R.id.trimmer_view);
        this.exportButton = BindingViews.required(rootView, R.id.export_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TrimScreenBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent, so the root's layout_ attributes do not become layout
        // params. The caller attaches getRoot() itself, and a root that is not a LinearLayout
        // fails the cast.
        return new TrimScreenBinding((LinearLayout) inflater.inflate(R.layout.activity_trim, null, false));
    }
}
