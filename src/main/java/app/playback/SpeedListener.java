/*
 * Listener interface with one method that receives a float factor.
 */
package app.playback;

public interface SpeedListener {
    void onSpeedChanged(float factor);
}
