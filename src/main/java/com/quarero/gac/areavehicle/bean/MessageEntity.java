/*
 * Holds one system message: its title, content, creation date, a type string and a read flag.
 */
package com.quarero.gac.areavehicle.bean;

/**
 * System message.
 */
public class MessageEntity {
    private String title;
    private String content;
    private String createdDate;
    private String messageSysType;
    private boolean isRead;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getMessageSysType() {
        return messageSysType;
    }

    /**
     * Changes only the flag on this object; nothing here reports the change anywhere else.
     */
    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
}
