package com.sj4399.terrariapeaid.data.model;

/**
 * Unread message counts.
 */
public class MessageNumsEntity {

    public int praiseCount;
}
