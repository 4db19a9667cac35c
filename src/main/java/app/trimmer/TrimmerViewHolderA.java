/*
 * Holds an ImageTrimmerView reference as a TrimmerListener and adds no methods of its own.
 */
package app.trimmer;

import com.galdafen.droid.imagetrimmer.ImageTrimmerView;

public final class TrimmerViewHolderA
implements TrimmerListener
{
    public final ImageTrimmerView view;

    public TrimmerViewHolderA(ImageTrimmerView view)
    { this.view = view; }
}
