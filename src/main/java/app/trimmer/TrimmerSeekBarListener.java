/*
 * Links a SeekBar to an ImageTrimmerView so that user drags scroll the image list. While a drag is
 * in progress, the view stops its scroller from following progress and turns off touch on the
 * image list container. The optional touch listener is notified when the drag starts and when it
 * ends.
 */
package app.trimmer;

import android.widget.SeekBar;

import com.galdafen.droid.imagetrimmer.ImageTrimmerView;

public final class TrimmerSeekBarListener
implements SeekBar.OnSeekBarChangeListener
{
    public final ImageTrimmerView imageTrimmerView;

    public TrimmerSeekBarListener(ImageTrimmerView imageTrimmerView)
    { this.imageTrimmerView = imageTrimmerView; }

    @Override
    public final void onProgressChanged(SeekBar seekBar,
                                        int progress,
                                        boolean fromUser)
    {
        // Only user changes scroll the list, so progress set from code does not feed back into the
        // scroll value.
        if(fromUser) this.imageTrimmerView.imageList.setScrollValue(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
        ImageTrimmerView imageTrimmerView = this.imageTrimmerView;
        imageTrimmerView.scrollerFollowsProgress = false;
        imageTrimmerView.imageListContainer.setTouchEnabled(false);
        OnImageTrimmerTouchListener trimmerTouchListener = imageTrimmerView.getOnImageTrimmerTouchListener();
        // The touch listener may be unset, so a null check guards each notification.
        if(trimmerTouchListener != null) trimmerTouchListener.onTouchStart();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
        ImageTrimmerView imageTrimmerView = this.imageTrimmerView;
        imageTrimmerView.scrollerFollowsProgress = true;
        imageTrimmerView.imageListContainer.setTouchEnabled(true);
        OnImageTrimmerTouchListener trimmerTouchListener = imageTrimmerView.getOnImageTrimmerTouchListener();
        if(trimmerTouchListener != null) trimmerTouchListener.onTouchEnd();
    }
}
