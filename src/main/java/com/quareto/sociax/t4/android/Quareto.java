/*
 * Application object that keeps process-wide state in statics: the instance itself, the signed-in
 * user and the home page type. It also holds one Api created in onCreate.
 */
package com.quareto.sociax.t4.android;

import android.app.Application;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.model.ModelUser;

/**
 * 应用：当前用户、接口对象和首页类型
 */
public class Quareto extends Application {

    private static Quareto app;
    /**
     * Stays null until setCurrentUser runs, for example when the launch screen finds a saved
     * login.
     */
    private static ModelUser currentUser;
    /** 首页进入资讯页的类型："dynamic" 杏林动态，其余为好人好事 */
    private static String homePageType = "";
    private Api api;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only in onCreate, so getApp returns null before the application has been created.
        app = this;
        api = new Api();
    }

    public static Quareto getApp() {
        return app;
    }

    public static ModelUser getCurrentUser() {
        return currentUser;
    }

    public static void setCurrentUser(ModelUser user) {
        currentUser = user;
    }

    public static String getHomePageType() {
        return homePageType;
    }

    public static void setHomePageType(String type) {
        homePageType = type;
    }

    public Api getApi() {
        return api;
    }

    /**
     * This getter and every getter after it return the same Api instance that getApi returns.
     */
    public Api getUploadApi() {
        return api;
    }

    public Api getRegisterApi() {
        return api;
    }

    public Api getUserApi() {
        return api;
    }

    public Api getCreditApi() {
        return api;
    }

    public Api getEventApi() {
        return api;
    }

    public Api getTaskApi() {
        return api;
    }
}
