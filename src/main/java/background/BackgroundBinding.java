package background;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galdafen.droid.gifmaker.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of the background page (layout fragment_background): the tab strip of background
 * types (thumbView) and the list of the chosen type's items (titleView).
 */
public final class BackgroundBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView titleView;
    public final TabLayout thumbView;

    private BackgroundBinding(LinearLayout root, RecyclerView titleView, TabLayout thumbView) {
        this.root = root;
        this.titleView = titleView;
        this.thumbView = thumbView;
    }

    // Throws naming the first view of the layout that is missing.
    @NonNull
    public static BackgroundBinding bind(@NonNull View view) {
        int missingId = R.id.background_item_list;
        RecyclerView list = view.findViewById(missingId);
        if (list != null) {
            missingId = R.id.background_type_tabs;
            TabLayout tabs = view.findViewById(missingId);
            if (tabs != null) {
                return new BackgroundBinding((LinearLayout) view, list, tabs);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
