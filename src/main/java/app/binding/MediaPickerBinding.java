/*
 * Binds the media picker layout's back button, title and ViewPager2 pager. inflate inflates
 * media_picker detached, optionally adds it to parent, and passes the root to bind, which finds
 * all three children and casts the root to LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.galdafen.droid.gifmaker.R;

import viewbinding.ViewBinding;

/**
 * View binding for the media picker screen: a back button and title above the tab pager.
 */
public final class MediaPickerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView backButton;
    public final TextView title;
    public final ViewPager2 pager;

    public MediaPickerBinding(LinearLayout rootView, ImageView backButton, TextView title, ViewPager2 pager) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.title = title;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static MediaPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.media_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MediaPickerBinding bind(View root) {
        // All three lookups run before any check, so a null here is only noted and handled below.
        ImageView backButton = root.findViewById(R.id.backButton);
        TextView title = root.findViewById(R.id.title);
        ViewPager2 pager = root.findViewById(R.id.pager);
        // The first null in the order back button, title, pager picks the ID reported, and 0 means
        // all three were found, since resource IDs are never 0. For example, with title and pager
        // both missing, missing is R.id.title.
        int missing = backButton == null ? R.id.backButton : title == null ? R.id.title : pager == null ? R.id.pager : 0;
        if (missing != 0) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missing));
        }
        return new MediaPickerBinding((LinearLayout) root, backButton, title, pager);
    }
}
