// Stands in for the HeyTap (OPPO) OpenID SDK: holds the connection to the system's OpenID service,
// which only HeyTap devices have. The service's binder protocol is not part of the stand-in, so
// reading an id from a connected service fails with RemoteException.
package com.heytap.openid.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

public class OpenIDHelper {
    public static final OpenIDHelper INSTANCE = new OpenIDHelper();

    public IBinder service;
    public final Object lock = new Object();
    public final ServiceConnection connection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = binder;
            synchronized (lock) {
                lock.notify();
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public String getId(Context context, String type) throws RemoteException {
        throw new RemoteException("OpenID service protocol not available");
    }
}
