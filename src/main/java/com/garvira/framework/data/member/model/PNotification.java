package com.garvira.framework.data.member.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * A notification kept for the member: its type, the JSON payload in msg, and the flags read
 * ("0" unread, "1" read), pf_type and if_onlic.
 */
@DatabaseTable(tableName = "notification")
public class PNotification {

    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public String type;

    @DatabaseField
    public String msg;

    @DatabaseField
    public Date createtime;

    @DatabaseField
    public Date opertime;

    @DatabaseField
    public String read;

    @DatabaseField
    public String pf_type;

    @DatabaseField
    public String if_onlic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Date getOpertime() {
        return opertime;
    }

    public void setOpertime(Date opertime) {
        this.opertime = opertime;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getPf_type() {
        return pf_type;
    }

    public void setPf_type(String pf_type) {
        this.pf_type = pf_type;
    }

    public String getIf_onlic() {
        return if_onlic;
    }

    public void setIf_onlic(String if_onlic) {
        this.if_onlic = if_onlic;
    }
}
