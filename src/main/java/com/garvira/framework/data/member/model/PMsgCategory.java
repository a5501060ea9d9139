/*
 * ORMLite entity for a row of the msgcategory table in a member database. It holds type and refId
 * strings, a num count, a recentMsgId, and remind and seq integers. Fields are public and mirrored
 * by plain getters and setters.
 */
package com.garvira.framework.data.member.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 消息分类实体类
 */
@DatabaseTable(tableName = "msgcategory")
public class PMsgCategory {

    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public String type;

    @DatabaseField
    public String refId;

    /**
     * Boxed, so it can be null and is stored as null when never set, unlike remind and seq.
     */
    @DatabaseField
    public Integer num;

    @DatabaseField
    public Date opertime;

    @DatabaseField
    public String recentMsgId;

    /**
     * Starts at 0 so new rows store 0 instead of null; rows in a version-1 file also read 0
     * through the column default that MemberRepository.onUpgrade adds.
     */
    @DatabaseField
    public Integer remind = 0;

    @DatabaseField
    public Integer seq = 0;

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

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Date getOpertime() {
        return opertime;
    }

    public void setOpertime(Date opertime) {
        this.opertime = opertime;
    }

    public String getRecentMsgId() {
        return recentMsgId;
    }

    public void setRecentMsgId(String recentMsgId) {
        this.recentMsgId = recentMsgId;
    }

    public Integer getRemind() {
        return remind;
    }

    public void setRemind(Integer remind) {
        this.remind = remind;
    }

    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

}
