package app.gifmaker.share;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout that fixes the span count at construction.
 */
public final class SpanGridLayoutManager extends GridLayoutManager {
    public SpanGridLayoutManager(int count) {
        super(count);
    }
}
