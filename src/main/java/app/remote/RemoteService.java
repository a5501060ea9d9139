package app.remote;

import android.os.IInterface;

/**
 * A service reached through a binder, as RemoteServiceProvider hands it out.
 */
public interface RemoteService extends IInterface {
}
