/*
 * Head row of the last prize list; only its title is shown.
 */
package com.sj4399.terrariapeaid.data.model.multiplegifts;

import com.sj4399.terrariapeaid.data.model.response.DisplayItem;

public class LastPrizeHeadEntity implements DisplayItem {

    public String title;
}
