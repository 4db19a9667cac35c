/*
 * Grid layout manager whose constructor passes the context and the span count straight to
 * GridLayoutManager.
 */
package app.gifmaker.share;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class SpanGridLayoutManager extends GridLayoutManager {
    public SpanGridLayoutManager(Context context, int count) {
        super(context, count);
    }
}
