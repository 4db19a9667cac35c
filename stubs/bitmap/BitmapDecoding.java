// Stand-in for the minified helper of Glide's ImageReader that decodes a bitmap from a rewound
// stream (Glide's own helper is package-private).
package bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public final class BitmapDecoding {
    private BitmapDecoding() {}

    /**
     * Decodes [stream] with [options]; a null result is only allowed when only the bounds were
     * asked for. [source] names the reader in the error.
     */
    public static Bitmap decodeStream(InputStream stream, BitmapFactory.Options options, Object source)
            throws ImageReadException {
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
        if (bitmap == null && !options.inJustDecodeBounds) {
            throw new ImageReadException("Failed to decode a bitmap from " + source);
        }
        return bitmap;
    }
}
