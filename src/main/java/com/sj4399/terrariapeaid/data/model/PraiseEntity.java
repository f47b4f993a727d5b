/*
 * One praise message as parsed from the praise list answer, with every field kept as a string.
 */
package com.sj4399.terrariapeaid.data.model;

public class PraiseEntity {

    public String userId;
    public String nickName;
    public String userName;
    public String timeStamp;
    public String type;
    public String content;
    public String dynamicId;
}
