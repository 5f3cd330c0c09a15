/*
 * Holds a page of MessageEntity records. Nothing in the class sets the list, so getRecords returns
 * null until it is filled from outside.
 */
package com.quarero.gac.areavehicle.bean.response;

import com.quarero.gac.areavehicle.bean.MessageEntity;


import java.util.List;

/**
 * One page of system messages.
 */
public class MessageListResponseBean {
    private List<MessageEntity> records;

    public List<MessageEntity> getRecords() {
        return records;
    }
}
