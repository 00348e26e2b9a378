/*
 * Collects registration values through setters only, with no getters and no checks: account data,
 * an avatar URL with its size, location text, three numeric region levels and two more strings.
 * Any range, format or required-field rule lies with the code that fills or reads it.
 */
package com.quareto.sociax.t4.model;

/**
 * 注册资料
 */
public class ModelRegister {

    private String username;
    private String password;
    /**
     * sex has no range here; it is 0 both when unset and when set to 0.
     */
    private int sex;
    private String phone;
    private int code;
    private String avatarUrl;
    private int avatarH;
    private int avatarW;
    private String location;
    private String intro;
    /**
     * Region levels that are never set stay 0, the int default.
     */
    private int province;
    private int city;
    private int area;
    private String edu_end;
    private String hos_id;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setAvatarH(int avatarH) {
        this.avatarH = avatarH;
    }

    public void setAvatarW(int avatarW) {
        this.avatarW = avatarW;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setEdu_end(String edu_end) {
        this.edu_end = edu_end;
    }

    public void setHos_id(String hos_id) {
        this.hos_id = hos_id;
    }
}
