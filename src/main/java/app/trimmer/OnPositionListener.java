/*
 * Single-method callback that receives a ScaleType value when a position changes.
 */
package app.trimmer;

public interface OnPositionListener
{
    public abstract void onPositionChanged(ScaleType leftPosition);
}
