package com.garvira.framework.data.member.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * A member's profile cached in the per-member database: nickname and avatar, refreshed once
 * opertime has expired.
 */
@DatabaseTable(tableName = "member")
public class PMember {

    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public String memberId;

    @DatabaseField
    public String linkid;

    @DatabaseField
    public String nickname;

    @DatabaseField
    public String avatar;

    @DatabaseField
    public Date createTime;

    @DatabaseField
    public Date opertime;

    public int getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getLinkid() {
        return linkid;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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
