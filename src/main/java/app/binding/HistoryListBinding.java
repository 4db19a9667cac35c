package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the AI GIF search history sheet (layout bottom_sheet_caption_history): the
 * history list and its title. layoutType is the caller's layout code, kept as given.
 */
public final class HistoryListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView historyList;
    public final AppCompatTextView title;
    public final int layoutType;

    public HistoryListBinding(ConstraintLayout root, RecyclerView historyList, AppCompatTextView title, int layoutType) {
        this.root = root;
        this.historyList = historyList;
        this.title = title;
        this.layoutType = layoutType;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
