// Stand-in for the ads SDK's tagging JavaScript interface under a renamed name: the web view and
// context a click comes from, the click-signal appenders (the override, when set, wins), and the
// handler that opens the tagged url.
package signals;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.c5_2;
import com.google.android.gms.internal.ads.ls;

public final class ClickTagger {
    public final WebView webView;
    public final Context context;
    public final ls signalOverride;
    public final ClickSignals clickSignals;
    public final ClickHandler clickHandler;

    public ClickTagger(WebView webView, Context context, ls signalOverride, ClickSignals clickSignals,
                       ClickHandler clickHandler) {
        this.webView = webView;
        this.context = context;
        this.signalOverride = signalOverride;
        this.clickSignals = clickSignals;
        this.clickHandler = clickHandler;
    }

    /** Adds the click signals of a click to its url. */
    public interface ClickSignals {
        Uri appendClickSignal(Uri uri, Context context, View view, Activity activity) throws c5_2;
    }

    /** Opens a clicked url. */
    public interface ClickHandler {
        void handle(String url, Object clickData, Object view, Object activity);
    }
}
