/*
 * Turns each progress update into a whole percent on a ProgressDialog and dismisses the dialog on
 * cancel. The kind fixed at construction picks a switch branch, but every branch computes and sets
 * the same percentage.
 */
package app.gifmaker.font;

import app.dialog.ProgressDialog;

import tasks.DraftRecord;
import tasks.EditHost;
import tasks.ProgressListener;

public final class ProgressReporter
implements ProgressListener,
           EditHost
{
    public final int kind;

    public final ProgressDialog listener;

    public ProgressReporter(ProgressDialog listener,
                            int kind)
    {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onProgress(DraftRecord progress)
    {
        switch(this.kind)
        {
            case 0:
                // Double division and then a truncating cast: current 3 of total 8 gives 37.5,
                // which is set as 37. A total of zero gives 0 when current is 0, and
                // Integer.MAX_VALUE when current is positive.
                int progressPercent = (int) ((((double) progress.current / progress.total) * 100));
                this.listener.setProgressPercent(progressPercent);
                break;
            case 1:
                progressPercent = (int) ((((double) progress.current / progress.total) * 100));
                this.listener.setProgressPercent(progressPercent);
                break;
            default:
                progressPercent = (int) ((((double) progress.current / progress.total) * 100));
                this.listener.setProgressPercent(progressPercent);
                break;
        }
    }

    @Override
    public void onCancel()
    {
        this.listener.dismiss();
    }
}
