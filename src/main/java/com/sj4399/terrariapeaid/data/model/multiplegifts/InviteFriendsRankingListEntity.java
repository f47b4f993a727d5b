package com.sj4399.terrariapeaid.data.model.multiplegifts;

import com.sj4399.terrariapeaid.data.model.response.DisplayItem;

/**
 * One ranking row; follow 1 means not followed.
 */
public class InviteFriendsRankingListEntity implements DisplayItem {

    public String uid;
    public String nick;
    public String integral;
    public String prize;
    public int follow;
}
