package com.garvira.framework.data.member.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * A chat room (group) profile cached for the member: cid is the room id, linkid the IM group id.
 */
@DatabaseTable(tableName = "chatroom")
public class PChatRoom {

    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public String cid;

    @DatabaseField
    public String linkid;

    @DatabaseField
    public String name;

    @DatabaseField
    public String avatar;

    @DatabaseField
    public String summary;

    @DatabaseField
    public String langId;

    @DatabaseField
    public Date createTime;

    @DatabaseField
    public Date opertime;

    public int getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getLinkid() {
        return linkid;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getLangId() {
        return langId;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getOpertime() {
        return opertime;
    }

    public void setOpertime(Date opertime) {
        this.opertime = opertime;
    }
}
