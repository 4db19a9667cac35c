package app.dispatch5;

/**
 * Callback that receives the result of processing picked media into frames.
 */
public interface ResultCallback {
	void onResult(ItemQuery result);
}
