/*
 * Abstract supplier whose subclasses implement getService, which may throw RemoteException;
 * ContextHolder only carries one Context.
 */
package app.remote;

import android.content.Context;
import android.os.RemoteException;

/**
 * Retrieves remote services.
 */
public abstract class RemoteServiceProvider {


    public static final class ContextHolder {
        public final Context context;

        public ContextHolder(Context appContext) {
            context = appContext;
        }
    }



    public abstract RemoteService getService() throws RemoteException;
}
