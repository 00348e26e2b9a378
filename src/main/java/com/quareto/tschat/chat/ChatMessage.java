/*
 * One chat message's sender name and text, shown as a row by ChatActivity.
 */
package com.quareto.tschat.chat;

/**
 * 会话里的一条消息
 */
public class ChatMessage {

    private String uname;
    private String content;

    public String getUname() {
        return uname;
    }

    public String getContent() {
        return content;
    }
}
