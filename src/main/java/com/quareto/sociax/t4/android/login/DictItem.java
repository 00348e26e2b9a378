/*
 * Holds id and name pairs for hospital, department and good-at entries behind read-only getters.
 * This class never assigns its fields, so any field not set elsewhere reads as null.
 */
package com.quareto.sociax.t4.android.login;

/**
 * 字典项：医院、科室或擅长疾病
 */
public class DictItem {

    private String hospitalId;
    private String hospitalName;
    private String departmentId;
    private String departmentName;
    private String goodAtId;
    private String goodAtName;

    public String getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getGoodAtId() {
        return goodAtId;
    }

    public String getGoodAtName() {
        return goodAtName;
    }
}
