package app.dispatch5;

/**
 * Callback that receives a single MediaResult.
 */
public interface ResultCallback {
	void onResult(MediaResult result);
}
