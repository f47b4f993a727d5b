/*
 * One page of a list answer: its items, its page number, and whether more pages follow.
 */
package com.sj4399.terrariapeaid.data.model.response;

import java.util.List;

public class ResponsePageListData<T> {

    public List<T> list;
    public int currentPage;
    public boolean hasNext;
}
