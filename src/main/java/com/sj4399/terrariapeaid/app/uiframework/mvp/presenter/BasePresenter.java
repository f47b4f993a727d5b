/*
 * Holds the page counter and subscriptions of one presenter. refresh resets to page 1 and loadMore
 * advances by one, and each then passes the page to loadData. detachView cancels the subscriptions
 * added through addSubscription but keeps the view reference.
 */
package com.sj4399.terrariapeaid.app.uiframework.mvp.presenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<V> {

    protected V mView;
    protected int page = 1;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mSubscriptions.clear();
    }

    public void refresh() {
        page = 1;
        loadData(page);
    }

    public void loadMore() {
        page++;
        loadData(page);
    }

    public abstract void loadData(int currentPage);

    protected void addSubscription(Subscription subscription) {
        mSubscriptions.add(subscription);
    }
}
