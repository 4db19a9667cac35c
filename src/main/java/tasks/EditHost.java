package tasks;

/**
 * Hears that a running download was cancelled.
 */
public interface EditHost {
    void onCancel();
}
