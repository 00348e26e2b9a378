/*
 * Forum post that can travel between screens as a Parcelable: writeToParcel and CREATOR move its
 * six fields in one fixed order, while the getters expose all of them but weiba_id.
 */
package com.quareto.sociax.t4.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

/**
 * 论坛帖子
 */
public class ModelPost extends SociaxItem implements Parcelable {

    private int post_id;
    private int weiba_id;
    private String title;
    private String content;
    private String uname;
    private String ctime;

    public int getPost_id() {
        return post_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUname() {
        return uname;
    }

    public String getCtime() {
        return ctime;
    }

    @Override
    public int describeContents() {
        // No file descriptors in the content, so no flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel must read in exactly this order, field for field; a swap would put text
        // into the wrong fields or misread the ints.
        dest.writeInt(post_id);
        dest.writeInt(weiba_id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(uname);
        dest.writeString(ctime);
    }

    public static final Creator<ModelPost> CREATOR = new Creator<ModelPost>() {
        @Override
        public ModelPost createFromParcel(Parcel source) {
            ModelPost post = new ModelPost();
            post.post_id = source.readInt();
            post.weiba_id = source.readInt();
            post.title = source.readString();
            post.content = source.readString();
            post.uname = source.readString();
            post.ctime = source.readString();
            return post;
        }

        @Override
        public ModelPost[] newArray(int size) {
            return new ModelPost[size];
        }
    };
}
