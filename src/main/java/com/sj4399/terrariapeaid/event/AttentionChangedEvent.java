/*
 * Carries a changed follow state; LastPrizeFragment redraws the row at position when it receives
 * one.
 */
package com.sj4399.terrariapeaid.event;

public class AttentionChangedEvent {

    public int position;
    public String uid;
    public int follow;
}
