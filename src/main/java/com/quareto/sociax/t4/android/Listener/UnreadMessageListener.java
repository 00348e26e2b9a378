/*
 * Contract for clearing the unread count of one type by a number, and for refreshing whichever
 * list is current.
 */
package com.quareto.sociax.t4.android.Listener;

/**
 * 未读消息：清除某一类未读数，刷新当前列表
 */
public interface UnreadMessageListener {

    void clearUnreadMessage(int unreadType, int num);

    void refreshCurrentList();
}
