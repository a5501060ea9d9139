/*
 * ORMLite entity for one group message, stored in the GrpMsg table of a member database, with
 * public fields mirrored by plain getters and setters. The class holds no logic, and the meanings
 * of the type, status and direction strings are left to callers. The one exception shown is the
 * MemberRepository upgrade, which deletes rows whose type is remindtext.
 */
package com.garvira.framework.data.member.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 群消息实体类
 */
@DatabaseTable(tableName = "GrpMsg")
public class PGrpMsg {

    /**
     * The database generates this on insert, so a new object holds 0 until it is created through a
     * Dao.
     */
    @DatabaseField(generatedId = true)
    public int id;

    /**
     * A free string; the version-1 upgrade in MemberRepository removes rows by matching remindtext
     * in this column.
     */
    @DatabaseField
    public String type;

    @DatabaseField
    public String msg;

    @DatabaseField
    public Date createtime;

    @DatabaseField
    public Date opertime;

    @DatabaseField
    public String transforStatus;

    @DatabaseField
    public String consumStatus;

    /**
     * Together with grpId, this ties the message to a member and a group, where PM2mMsg uses a
     * single oppid instead.
     */
    @DatabaseField
    public String memberId;

    @DatabaseField
    public String grpId;

    @DatabaseField
    public String direction;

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

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getGrpId() {
        return grpId;
    }

    public void setGrpId(String grpId) {
        this.grpId = grpId;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

}
