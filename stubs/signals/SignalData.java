// Stand-in for the ads SDK's collected signal under a renamed name: request params, the signal
// dictionary, and extra data written base64-encoded.
package signals;

import java.util.Map;

public final class SignalData {
    public final String params;
    public final Map<String, Object> signals;
    public final String extraData;

    public SignalData(String params, Map<String, Object> signals, String extraData) {
        this.params = params;
        this.signals = signals;
        this.extraData = extraData;
    }
}
