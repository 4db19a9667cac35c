// Stand-in for Play services' AIDL proxy base under a renamed name: the client side of a remote
// interface, writing the interface token and sending each call one-way to the remote binder.
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BaseProxy implements IInterface {
    private final IBinder remote;
    private final String interfaceDescriptor;
    public final int kind;

    protected BaseProxy(IBinder remote, String interfaceDescriptor, int kind) {
        this.remote = remote;
        this.interfaceDescriptor = interfaceDescriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A data parcel that starts with this interface's token. */
    protected final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(interfaceDescriptor);
        return data;
    }

    /** Sends call {@code code} one-way and recycles {@code data}; a dead remote fails the call. */
    protected final void transact(Parcel data, int code) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new IllegalStateException("Remote call " + code + " to " + interfaceDescriptor + " failed", e);
        } finally {
            data.recycle();
        }
    }
}
