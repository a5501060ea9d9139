/*
 * Per-member SQLite database on top of DatabaseHelper, named by the member id and holding that
 * member's chat tables. onCreate builds the tables for a fresh file, and onUpgrade migrates older
 * files step by step. Because checkEntity matches by package prefix, dao() accepts the entity
 * classes in the member.model subpackage.
 */
package com.garvira.framework.data.member;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.garvira.framework.data.DatabaseHelper;
import com.garvira.framework.data.member.model.PChatRoom;
import com.garvira.framework.data.member.model.PGrpMsg;
import com.garvira.framework.data.member.model.PM2mMsg;
import com.garvira.framework.data.member.model.PMember;
import com.garvira.framework.data.member.model.PMessage;
import com.garvira.framework.data.member.model.PMsgCategory;
import com.garvira.framework.data.member.model.PNotification;
import com.garvira.framework.data.member.model.PSetting;

import java.sql.SQLException;

public class MemberRepository extends DatabaseHelper {

    public String memberId;

    /**
     * The database name also serves as the member id that Repositories compares when deciding
     * whether to reuse this instance.
     */
    public MemberRepository(String databaseName, Integer version) {
        super(databaseName, version);
        this.memberId = databaseName;
    }

    public String getMemberId() {
        return memberId;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // All the calls share one try block, so an SQLException on one table skips the tables
        // after it and is only printed.
        try {
            TableUtils.createTable(connectionSource, PMember.class);
            TableUtils.createTable(connectionSource, PM2mMsg.class);
            TableUtils.createTable(connectionSource, PMsgCategory.class);
            TableUtils.createTable(connectionSource, PChatRoom.class);
            TableUtils.createTable(connectionSource, PGrpMsg.class);
            TableUtils.createTable(connectionSource, PNotification.class);
            TableUtils.createTable(connectionSource, PMessage.class);
            TableUtils.createTable(connectionSource, PSetting.class);

        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // The blocks have no else, so an older file runs every later step too. From version 1 it
        // deletes remindtext group messages, adds the remind column, rebuilds the notification
        // table and creates the message and setting tables. From version 3 only the last step
        // runs, and newVersion is never read.
        if (oldVersion == 1) {
            // 删除类型为remindtext的群消息
            db.delete("GrpMsg", "type=?", new String[]{"remindtext"});
            // Message Category add remind column
            db.execSQL("ALTER TABLE msgcategory ADD remind INTEGER DEFAULT 0");
            System.out.println("*****************************");
        }
        if (oldVersion <= 2) {
            try {
                TableUtils.dropTable(connectionSource, PNotification.class, true);
                TableUtils.createTable(connectionSource, PNotification.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion <= 3) {
            try {
                TableUtils.createTable(connectionSource, PMessage.class);
                TableUtils.createTable(connectionSource, PSetting.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }
}
