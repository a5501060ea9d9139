// Stands in for vivo's identifier (OAID) SDK: re-reads the id when the provider reports a change.
package com.vivo.identifier;

import android.database.ContentObserver;

public class IdentifierIdObserver extends ContentObserver {
    private final IdentifierIdClient client;
    private final int type;
    private final String pkg;

    public IdentifierIdObserver(IdentifierIdClient client, int type, String pkg) {
        super(null);
        this.client = client;
        this.type = type;
        this.pkg = pkg;
    }

    public void onChange(boolean selfChange) {
        client.queryId(type, pkg);
    }
}
