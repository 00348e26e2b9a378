/*
 * Keeps users in SQLite: a user table that stores each ModelUser as Gson JSON together with a
 * login flag, and a site_user table of known user names. One helper per application context is
 * shared through getInstance.
 */
package com.quareto.sociax.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.quareto.sociax.t4.model.ModelUser;

/**
 * 本地保存的登录用户
 */
public class UserSqlHelper extends SQLiteOpenHelper {

    private static UserSqlHelper instance;
    private final Context context;

    private UserSqlHelper(Context context) {
        super(context, "quareto_user.db", null, 1);
        this.context = context;
    }

    /** 每个应用实例一个 */
    public static synchronized UserSqlHelper getInstance(Context context) {
        // A different application context replaces the helper, and the old one is closed first so
        // its database handle is released.
        if (instance == null || instance.context != context.getApplicationContext()) {
            if (instance != null) {
                instance.close();
            }
            instance = new UserSqlHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // uid is the key, so saving the same uid again overwrites the row; data holds the full
        // user as JSON.
        db.execSQL("CREATE TABLE user (uid INTEGER PRIMARY KEY, uname TEXT, data TEXT, is_login INTEGER)");
        db.execSQL("CREATE TABLE site_user (uname TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 保存用户；isLogin 为 true 时它成为唯一的登录用户
     */
    public void addUser(ModelUser user, boolean isLogin) {
        SQLiteDatabase db = getWritableDatabase();
        if (isLogin) {
            // Clearing every flag before the write keeps at most one row with is_login = 1;
            // clearing afterwards would also clear the new row.
            ContentValues reset = new ContentValues();
            reset.put("is_login", 0);
            db.update("user", reset, null, null);
        }
        ContentValues values = new ContentValues();
        values.put("uid", user.getUid());
        values.put("uname", user.getUserName());
        values.put("data", new Gson().toJson(user));
        values.put("is_login", isLogin ? 1 : 0);
        // replace deletes any row with the same uid and then inserts this one.
        db.replace("user", null, values);
    }

    /**
     * 读取登录用户，没有时返回 null
     */
    public ModelUser getLoggedInUser() {
        Cursor cursor = getReadableDatabase().query("user", new String[]{"data"}, "is_login = ?", new String[]{"1"}, null, null, null);
        try {
            // Takes the first flagged row and parses its stored JSON back into a ModelUser.
            return cursor.moveToFirst() ? new Gson().fromJson(cursor.getString(0), ModelUser.class) : null;
        } finally {
            cursor.close();
        }
    }

    public boolean hasUname(String uname) {
        Cursor cursor = getReadableDatabase().query("site_user", null, "uname = ?", new String[]{uname}, null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public void addSiteUser(String uname) {
        ContentValues values = new ContentValues();
        values.put("uname", uname);
        // uname is the primary key, so adding an existing name fails; SQLiteDatabase.insert then
        // returns -1 instead of throwing.
        getWritableDatabase().insert("site_user", null, values);
    }
}
