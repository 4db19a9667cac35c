/*
 * Keeps an ImageTrimmerView's progress bar in step with its sliding window. The window's left and
 * right positions become the bar's min and max, and then the view refreshes its trim data and
 * dispatches progress bar data.
 */
package app.trimmer;

import com.galdafen.droid.imagetrimmer.ImageTrimmerView;
import com.galdafen.droid.imagetrimmer.ProgressBarView;
import com.galdafen.droid.imagetrimmer.SlidingWindowView;

public final class SlidingWindowUpdater
implements TrimmerCallbackC
{
    public final ImageTrimmerView view;

    public SlidingWindowUpdater(ImageTrimmerView view)
    { this.view = view; }

    public final void syncProgressBar()
    {
        ImageTrimmerView imageTrimmerView = this.view;
        SlidingWindowView slidingWindowView = imageTrimmerView.slidingWindow;
        ProgressBarView progressBarView = imageTrimmerView.progressBar;
        // The bounds go in first, so the two view calls below run with the new range already set
        // on the bar.
        progressBarView.setProgressBarMinPosition(slidingWindowView.getLeftPositionInActiveWidth());
        progressBarView.setProgressBarMaxPosition(slidingWindowView.getRightPositionInActiveWidth());
        imageTrimmerView.updateTrimData();
        imageTrimmerView.dispatchProgressBarData();
    }
}
