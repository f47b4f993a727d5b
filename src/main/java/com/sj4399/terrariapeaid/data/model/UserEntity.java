/*
 * The session's user; RefreshCurrencyManager updates its currency in place.
 */
package com.sj4399.terrariapeaid.data.model;

public class UserEntity {

    public String userId;
    public String userName;
    public String headDecoration;
    public int currency;
}
