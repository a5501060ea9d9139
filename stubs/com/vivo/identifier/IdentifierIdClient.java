// Stands in for vivo's identifier (OAID) SDK: the OAID comes from the system's vivo id provider,
// which only vivo devices have; elsewhere the id is reported as unsupported.
package com.vivo.identifier;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class IdentifierIdClient {
    public static Context sContext;
    public static boolean sIsSupported;
    public static IdentifierIdObserver sOAIDObserver;
    public static String sOAID;
    public static IdentifierIdClient sInstance;

    public static synchronized IdentifierIdClient getInstance(Context context) {
        if (sInstance == null) {
            sContext = context.getApplicationContext();
            sIsSupported = sContext.getPackageManager().resolveContentProvider("com.vivo.vms.IdProvider", 0) != null;
            sInstance = new IdentifierIdClient();
        }
        return sInstance;
    }

    // Only the OAID (type 0) is read.
    public void queryId(int type, String pkg) {
        Cursor cursor = sContext.getContentResolver().query(
                Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                sOAID = cursor.getString(cursor.getColumnIndex("value"));
            }
            cursor.close();
        }
    }
}
