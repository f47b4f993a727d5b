/*
 * Callbacks a presenter uses to drive a paged list screen: load states, first-page and appended
 * data, and whether more pages exist.
 */
package com.sj4399.terrariapeaid.app.uiframework.mvp.view;

public interface TaListsView<T> {

    void showLoading();

    void loadCompleted();

    void showEmpty(String tip, String subTip);

    void showError(String msg);

    void showNewListData(T data);

    void showMoreData(T data);

    void showHaveMoreView();

    void showNoMoreView();

    void disableLoadMore();
}
