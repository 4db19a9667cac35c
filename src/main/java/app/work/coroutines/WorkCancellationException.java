/*
 * A CancellationException that carries an int code; it sets no message, so getMessage returns
 * null.
 */
package app.work.coroutines;

import java.util.concurrent.CancellationException;

public final class WorkCancellationException extends CancellationException {
    public final int code;

    public WorkCancellationException(int code) {
        this.code = code;
    }
}
