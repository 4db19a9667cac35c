package app.core.common.text;

import android.graphics.Path;
import android.text.Layout;

/**
 * Glyph outlines of laid-out text, for drawing strokes and glows around the letters.
 */
public final class TextPathUtils {
    private TextPathUtils() {
    }

    /**
     * Replaces the contents of {@code path} with the outline of every visible line of
     * {@code layout}, each at its own left edge and baseline in layout coordinates.
     */
    public static void buildTextPath(Layout layout, Path path) {
        path.reset();
        CharSequence text = layout.getText();
        Path linePath = new Path();
        for (int line = 0; line < layout.getLineCount(); line++) {
            int start = layout.getLineStart(line);
            int end = layout.getLineVisibleEnd(line);
            if (end <= start) {
                continue;
            }
            linePath.reset();
            layout.getPaint().getTextPath(text.toString(), start, end, layout.getLineLeft(line),
                    layout.getLineBaseline(line), linePath);
            path.addPath(linePath);
        }
    }
}
