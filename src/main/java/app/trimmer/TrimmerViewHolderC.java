/*
 * Holds an ImageTrimmerView reference as a TrimmerCallbackA, which declares no methods.
 */
package app.trimmer;

import com.galdafen.droid.imagetrimmer.ImageTrimmerView;

public final class TrimmerViewHolderC
implements TrimmerCallbackA
{
    public final ImageTrimmerView view;

    public TrimmerViewHolderC(ImageTrimmerView view)
    { this.view = view; }
}
