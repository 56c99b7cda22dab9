/*
 * Unlike a Stub made by the aidl tool, this Stub has no onTransact and no constructor calling
 * attachInterface. It cannot serve calls, and asInterface wraps even an in-process binder in a
 * Proxy, so only the Proxy side works.
 */
package com.xiaomi.ad.common.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Stand-in for the Xiaomi system ad service's AIDL interface: the client side, which turns the
// bound service's binder into calls.
public interface IAdService extends IInterface {
    String getAd(String request) throws RemoteException;

    String getSplashConfig(String slotId) throws RemoteException;

    abstract class Stub extends Binder implements IAdService {
        private static final String DESCRIPTOR = "com.xiaomi.ad.common.api.IAdService";
        static final int TRANSACTION_getAd = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getSplashConfig = IBinder.FIRST_CALL_TRANSACTION + 1;

        public static IAdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAdService) {
                return (IAdService) local;
            }
            return new Proxy(binder);
        }

        private static class Proxy implements IAdService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getAd(String request) throws RemoteException {
                return call(TRANSACTION_getAd, request);
            }

            @Override
            public String getSplashConfig(String slotId) throws RemoteException {
                return call(TRANSACTION_getSplashConfig, slotId);
            }

            private String call(int code, String argument) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(argument);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
