// Stand-in for Media3's AnalyticsListener.EventTime under a renamed name: when and where in the
// timeline an analytics event happened; hands on to the real event time.
package analytics;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class AnalyticsEvent {
    public final AnalyticsListener.EventTime eventTime;

    public AnalyticsEvent(AnalyticsListener.EventTime eventTime) {
        this.eventTime = eventTime;
    }
}
