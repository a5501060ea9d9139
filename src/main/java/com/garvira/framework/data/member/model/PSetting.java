package com.garvira.framework.data.member.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * One member setting: a key, its value in info, and when it was last changed.
 */
@DatabaseTable(tableName = "setting")
public class PSetting {

    /**
     * Whether the recommendation tip is shown ("true" or "false").
     */
    public static final String KEY_RECOMMAND_TIP = "KEY_RECOMMAND_TIP";

    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public String key;

    @DatabaseField
    public String info;

    @DatabaseField
    public Date operTime;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Date getOperTime() {
        return operTime;
    }

    public void setOperTime(Date operTime) {
        this.operTime = operTime;
    }
}
