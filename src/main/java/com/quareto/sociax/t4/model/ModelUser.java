/*
 * User data item with an id, name, phone, avatar, two status codes, a bound account and a nested
 * credit object, all exposed through getters only.
 */
package com.quareto.sociax.t4.model;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

/**
 * 用户
 */
public class ModelUser extends SociaxItem {

    private int uid;
    private String uname;
    private String phone;
    private String avatar;
    /** 入驻状态：1 已入驻 */
    private int settled_status;
    /** 绑定账户类型：0 未绑定，1 支付宝，2 微信 */
    private int account_type;
    private String account;
    private UserCredit user_credit;

    public int getUid() {
        return uid;
    }

    public String getUserName() {
        return uname;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSettledStatus() {
        return settled_status;
    }

    public int getAccount_type() {
        return account_type;
    }

    public String getAccount() {
        return account;
    }

    /**
     * Null until set, so callers check it before getScore_value; UserCredit is Serializable
     * because this Serializable item holds it as a field.
     */
    public UserCredit getUserCredit() {
        return user_credit;
    }

    /**
     * 积分
     */
    public static class UserCredit implements java.io.Serializable {
        private String score_value;

        public String getScore_value() {
            return score_value;
        }
    }
}
