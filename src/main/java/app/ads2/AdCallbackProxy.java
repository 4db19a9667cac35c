/*
 * Client-side binder proxy for ad listener calls: each method takes a parcel from obtainData and
 * transacts it under a fixed code, 2 for sendEvent (with the event added) and 1 for notifyReady.
 */
package app.ads2;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.R5;

import binder.BaseProxy;

public final class AdCallbackProxy extends BaseProxy implements AdListener
{
	@Override
	public final void sendEvent(AdEventParcel event)
	{
		Parcel parcel = obtainData();
		R5.c(parcel, event);
		transact(parcel, 2);
	}
	
	@Override
	public final void notifyReady()
	{
		transact(obtainData(), 1);
	}
	
	public AdCallbackProxy(IBinder binder, String interfaceDescriptor, int code)
	{
		super(binder, interfaceDescriptor, code);
	}
}
