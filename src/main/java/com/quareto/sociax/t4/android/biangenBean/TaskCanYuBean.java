/*
 * Data holder for one page of tasks the user takes part in. It holds a total page count and a list
 * of entries, and each entry carries several ids, text fields, times, money, location and the
 * publisher's avatar. All fields are private with getters only, and nothing here sets them, so
 * values must be filled in from outside, for example by reflection.
 */
package com.quareto.sociax.t4.android.biangenBean;

import java.io.Serializable;
import java.util.List;

/**
 * 我参与的任务
 */
public class TaskCanYuBean {

    private int totalPages;
    private List<DataEntity> data;

    public int getTotalPages() {
        return totalPages;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Serializable, like the nested UserInfo and Avatar, so a whole entry can be put into an
     * Intent or Bundle.
     */
    public static class DataEntity implements Serializable {
        private int id;
        private int taskId;
        private int jobId;
        private int cloudtaskId;
        private int bountyId;
        private int payMode;
        private String type;
        /**
         * Type and status are strings, so checks against them must compare string values, not
         * numbers.
         */
        private String status;
        private String title;
        private String detail;
        private String taskNo;
        private String startTime;
        private String endTime;
        private String createTime;
        private String money;
        private String department;
        private String province;
        private String city;
        private String district;
        /**
         * The uid is a string, while every other id in the entry is an int.
         */
        private String uid;
        private String userName;
        /**
         * The publisher's avatar URL is two levels down: getUserInfo().getAvatar().getUrl().
         */
        private UserInfo userInfo;

        public int getId() {
            return id;
        }

        public int getTaskId() {
            return taskId;
        }

        public int getJobId() {
            return jobId;
        }

        public int getCloudtaskId() {
            return cloudtaskId;
        }

        public int getBountyId() {
            return bountyId;
        }

        public int getPayMode() {
            return payMode;
        }

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public String getTaskNo() {
            return taskNo;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMoney() {
            return money;
        }

        public String getDepartment() {
            return department;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getUid() {
            return uid;
        }

        public String getUserName() {
            return userName;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }

    /** 发布人 */
    public static class UserInfo implements Serializable {
        private Avatar avatar;

        public Avatar getAvatar() {
            return avatar;
        }
    }

    public static class Avatar implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
