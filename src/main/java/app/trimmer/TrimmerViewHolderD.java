/*
 * Holds an ImageTrimmerView reference as a TrimmerCallbackB, which declares no methods.
 */
package app.trimmer;

import com.galdafen.droid.imagetrimmer.ImageTrimmerView;

public final class TrimmerViewHolderD
implements TrimmerCallbackB
{
    public final ImageTrimmerView view;

    public TrimmerViewHolderD(ImageTrimmerView view)
    { this.view = view; }
}
