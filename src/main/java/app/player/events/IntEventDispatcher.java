/*
 * Carries one int and either forwards it to a PlayerEventListener callback chosen by kind or, as a
 * Function, returns it boxed as an Integer.
 */
package app.player.events;

import analytics.AnalyticsEvent;
import analytics.PlaybackMetrics;
import java.util.function.Function;
import playercore.PlayerEventListener;
import androidx.media3.common.Player.PositionInfo;
import playerutil.DrmListener;

public final class IntEventDispatcher implements DrmListener, Function {
    public final int kind;
    public final int value;

    /**
     * Arguments arrive as (value, kind), the reverse of the field order; for example, new
     * IntEventDispatcher(2, 1) sends audio session id 2.
     */
    public IntEventDispatcher(int i, int i2) {
        this.kind = i2;
        this.value = i;
    }

    /**
     * Always uses kind 3, which falls to the default branch; only the int is kept.
     */
    public IntEventDispatcher(AnalyticsEvent analyticsEvent, int i, PositionInfo oldPosition, PositionInfo newPosition) {
        this.kind = 3;
        this.value = i;
    }

    @Override
    public Object apply(Object obj) {
        // The cast makes a non-Integer input throw ClassCastException; otherwise the input is
        // ignored and the stored value is returned.
        Integer num = (Integer) obj;
        return Integer.valueOf(this.value);
    }

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((PlayerEventListener) obj).onRepeatModeChanged(this.value);
                return;
            case 1:
                ((PlayerEventListener) obj).onAudioSessionIdChanged(this.value);
                return;
            default:
                // Kinds 2 and above update PlaybackMetrics: mode is always set to value, and
                // changed is set to true only when value is 1 and is never cleared here.
                PlaybackMetrics playbackMetrics = (PlaybackMetrics) obj;
                int i2 = this.value;
                if (i2 == 1) {
                    playbackMetrics.changed = true;
                }
                playbackMetrics.mode = i2;
                return;
        }
    }
}
