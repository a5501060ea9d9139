package com.garvira.framework.data.base;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.garvira.framework.data.DatabaseHelper;
import com.garvira.framework.data.base.model.PLogin;

/**
 * The database shared by every member of this device: the stored logins.
 */
public class BaseRepository extends DatabaseHelper {

    public BaseRepository(Integer version) {
        super("base", version);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, PLogin.class);
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
