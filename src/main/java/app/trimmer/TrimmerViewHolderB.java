/*
 * Holds an ImageTrimmerView reference as a TrimmerHost and adds no methods of its own.
 */
package app.trimmer;

import com.galdafen.droid.imagetrimmer.ImageTrimmerView;

public final class TrimmerViewHolderB
implements TrimmerHost
{
    public final ImageTrimmerView view;

    public TrimmerViewHolderB(ImageTrimmerView view)
    { this.view = view; }
}
