/*
 * ORMLite entity stored in the m2mmsg table of a member database. It has the same message columns
 * as PGrpMsg, but keeps a single oppid in place of a memberId and grpId pair. Public fields are
 * mirrored by plain getters and setters and hold no logic.
 */
package com.garvira.framework.data.member.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "m2mmsg")
public class PM2mMsg {

    /**
     * The database assigns this when the row is inserted, and an unsaved object keeps 0.
     */
    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public String type;

    @DatabaseField
    public String msg;

    /**
     * Neither date is filled in automatically here; callers must set both before saving, or the
     * columns are stored as null.
     */
    @DatabaseField
    public Date createtime;

    @DatabaseField
    public Date opertime;

    @DatabaseField
    public String transforStatus;

    @DatabaseField
    public String consumStatus;

    @DatabaseField
    public String direction;

    /**
     * This replaces PGrpMsg's memberId and grpId columns and is the only id-like string column in
     * this table.
     */
    @DatabaseField
    public String oppid;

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

    public String getTransforStatus() {
        return transforStatus;
    }

    public void setTransforStatus(String transforStatus) {
        this.transforStatus = transforStatus;
    }

    public String getConsumStatus() {
        return consumStatus;
    }

    public void setConsumStatus(String consumStatus) {
        this.consumStatus = consumStatus;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getOppid() {
        return oppid;
    }

    public void setOppid(String oppid) {
        this.oppid = oppid;
    }

}
