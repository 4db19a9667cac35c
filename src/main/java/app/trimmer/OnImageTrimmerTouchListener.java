/*
 * Callback pair that TrimmerSeekBarListener fires when seek bar dragging starts and stops.
 */
package app.trimmer;

public interface OnImageTrimmerTouchListener
{
    public abstract void onTouchStart();
    public abstract void onTouchEnd();
}
