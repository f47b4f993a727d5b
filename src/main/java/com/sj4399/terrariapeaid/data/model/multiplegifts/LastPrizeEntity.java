/*
 * One page of the last prize answer: the head, the ranking rows, and whether a next page exists.
 */
package com.sj4399.terrariapeaid.data.model.multiplegifts;

import java.util.List;

public class LastPrizeEntity {

    public LastPrizeHeadEntity headEntity;
    public List<InviteFriendsRankingListEntity> list;
    public boolean hasNext;
}
