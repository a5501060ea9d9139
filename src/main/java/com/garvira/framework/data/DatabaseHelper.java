package com.garvira.framework.data;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;

import app.helper.AppHelper;
import app.media.files.App;

import java.sql.SQLException;

/**
 * 数据库访问层
 */
public abstract class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * 连接数据库
     *
     * @param databaseName 数据库名字
     * @param version 数据库版本
     */
    public DatabaseHelper(String databaseName, Integer version) {
        // A null cursor factory keeps the SQLite default, and App.context ties the helper to a
        // static context rather than to any one screen.
        super(App.context, databaseName, null, version);
    }

    /**
     * 初始化：打开数据库
     */
    public void init() {
        // This opens the database now, so onCreate or onUpgrade runs here instead of on the first
        // DAO call.
        getReadableDatabase();
    }

    /**
     * 连接数据库
     *
     * @param databaseName 数据名称
     * @param version 数据库版本
     * @param init 是否立即初始化
     */
    public DatabaseHelper(String databaseName, Integer version, boolean init) {
        this(databaseName, version);
        if (init) {
            init();
        }
    }

    /**
     * 数据库访问入口
     *
     * @param clazz 操作的实体对象
     * @param <T> 操作的实体对象
     * @return 数据访问对象
     */
    public final <T> Dao<T, Integer> dao(Class<T> clazz) {
        // This rejects entities outside this helper's package tree, so one database's DAO is never
        // handed out for another's entity.
        if (!checkEntity(clazz)) {
            throw new RuntimeException(AppHelper.newBuilderFrom("Entity:").append(clazz.getName()).append(" cann't be operated by ").append(getClass().getName()).toString());
        }
        try {
            return super.getDao(clazz);
        } catch (SQLException e) {
            // The checked SQLException is wrapped so callers need not declare it.
            throw new RuntimeException(e);
        }
    }

    /**
     * 判断数据库是否可以访问这类实体
     *
     * @param clazz 实体
     * @param <T> 实体
     * @return 是否允许访问
     */
    public final <T> boolean checkEntity(Class<T> clazz) {
        // A null class is reported as not allowed instead of throwing.
        if (clazz == null) {
            return false;
        }
        Package packag = clazz.getPackage();
        // This is a plain prefix test. For example, MemberRepository in
        // com.garvira.framework.data.member accepts com.garvira.framework.data.member.model.PGrpMsg.
        return packag.getName().startsWith(getClass().getPackage().getName());
    }
}
