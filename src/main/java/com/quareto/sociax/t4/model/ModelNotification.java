/*
 * Serializable holder of an unread count, zero until set.
 */
package com.quareto.sociax.t4.model;

import java.io.Serializable;

/**
 * 未读消息数
 */
public class ModelNotification implements Serializable {

    private int unread;

    public int getUnread() {
        return unread;
    }
}
