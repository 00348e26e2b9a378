/*
 * Read-only holder for three status codes: overall, real-name and doctor. All three use the code
 * values listed in the class comment.
 */
package com.quareto.sociax.t4.android.biangenBean;

/**
 * 入驻与认证状态：0 审核中，1 已认证，2 未通过，4 未提交
 */
public class SettledInfoBean {

    private int status;
    private int nameStatus;
    private int doctorStatus;

    public int getStatus() {
        return status;
    }

    public int getNameStatus() {
        return nameStatus;
    }

    public int getDoctorStatus() {
        return doctorStatus;
    }
}
