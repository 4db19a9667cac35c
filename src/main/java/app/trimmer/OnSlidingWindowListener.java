/*
 * Single-method callback that receives ProgressBarData when the sliding window changes.
 */
package app.trimmer;

public interface OnSlidingWindowListener
{
    public abstract void onSlidingWindowChanged(ProgressBarData progressBarData);
}
