/*
 * Keeps one shared MessageNumsEntity for the unread counts; callers read and change that same
 * object, which is never replaced.
 */
package com.sj4399.terrariapeaid.core.getmessagenum;

import com.sj4399.terrariapeaid.data.model.MessageNumsEntity;

/**
 * Holds the unread message counts.
 */
public class GetMessageNumsManager {

    private static final GetMessageNumsManager INSTANCE = new GetMessageNumsManager();
    private final MessageNumsEntity messageNums = new MessageNumsEntity();

    public static GetMessageNumsManager getInstance() {
        return INSTANCE;
    }

    public MessageNumsEntity getMessageNums() {
        return messageNums;
    }
}
