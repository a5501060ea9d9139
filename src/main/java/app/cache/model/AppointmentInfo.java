/*
 * Holds one appointment's profile and status data as a mutable bean: public fields plus getters
 * and setters that read and write them with no checks or conversion.
 */
package app.cache.model;

import java.util.Date;

/**
 * Fields are public, so accessors are optional; createTime, address and language have setters but
 * no getters, so code that reads only through getters cannot see them and must use the fields.
 */
public class AppointmentInfo {
    public String token;
    public String nickname;
    /**
     * Timestamps are held as Date, while birthday below is plain String, so its format is whatever
     * the caller stored.
     */
    public Date createTime;
    public String signature;
    public String phone;
    public String avatar;
    public String gender;
    public String country;
    /**
     * A primitive int, so an instance whose status was never set reads 0, not null.
     */
    public int status;
    public String title;

    public String remark;
    /**
     * Reads false until set.
     */
    public boolean vip;
    public String reason;
    public String region;
    public String city;
    public Date updateTime;
    public String address;

    public String birthday;
    public String email;
    public String location;
    public String hobby;
    public String job;
    public String language;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Keeps the caller's Date object itself rather than a copy, so later changes to that Date show
     * up here.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Returns the raw status code; this class gives its values no meaning.
     */
    public int getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public String getReason() {
        return reason;
    }

    public String getRegion() {
        return region;
    }

    public String getCity() {
        return city;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEmail() {
        return email;
    }

    public String getLocation() {
        return location;
    }

    public String getHobby() {
        return hobby;
    }

    public String getJob() {
        return job;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Uses the is-prefix for a boolean, so bean tools see this as property vip.
     */
    public boolean isVip() {
        return vip;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Like setCreateTime, stores the caller's Date reference without copying it.
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
