package com.garvira.framework.data.base.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 登录信息实体类: one row per login on this device; the newest row with active = 1 is the
 * current session.
 */
@DatabaseTable(tableName = "login")
public class PLogin {

    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public String memberId;

    @DatabaseField
    public Integer active = 0;

    @DatabaseField
    public String token;

    @DatabaseField
    public String appToken;

    @DatabaseField
    public String appKey;

    @DatabaseField
    public String voipAccount;

    @DatabaseField
    public String voipPwd;

    @DatabaseField
    public Date createTime;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getVoipAccount() {
        return voipAccount;
    }

    public void setVoipAccount(String voipAccount) {
        this.voipAccount = voipAccount;
    }

    public String getVoipPwd() {
        return voipPwd;
    }

    public void setVoipPwd(String voipPwd) {
        this.voipPwd = voipPwd;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
