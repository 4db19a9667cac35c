package app.tasks3;

import app.dialog.ProgressDialog;
import app.dispatch5.ResultListener;

import frames.FrameSource;

/**
 * A frame extraction run behind a progress dialog: the source it reads, the folder the frames go
 * to, the listener that hears the outcome, and the dialog to close when no other dialog waits
 * ({@link #pendingDialog}).
 */
public class EditHost {
    public final FrameSource frameSource;
    public final String folderPath;
    public final ResultListener listener;
    public final ProgressDialog dialog;
    public Object pendingDialog;

    public EditHost(FrameSource frameSource, String folderPath, ResultListener listener,
                    ProgressDialog dialog) {
        this.frameSource = frameSource;
        this.folderPath = folderPath;
        this.listener = listener;
        this.dialog = dialog;
    }
}
