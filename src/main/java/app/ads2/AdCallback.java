/*
 * Binder-exposed callback contract for ad lifecycle events, covering load, show, click,
 * impression, close and error.
 */
package app.ads2;

import android.os.IInterface;

public interface AdCallback extends IInterface
{
	void onEvent(AdEventParcel event);
	void onClose();
	void onError(int error);
	void onLoad();
	void onClick();
	void onImpression();
	void onFail();
	void onReady();
	void onShow();
}
