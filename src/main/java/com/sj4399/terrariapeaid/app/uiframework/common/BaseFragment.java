/*
 * Gives fragments one setup path. onCreateView inflates the subclass layout, binds its views, runs
 * initViewAndData, and then opens event subscriptions if the subclass asks for them. Subscriptions
 * gathered in mSubscriptionHelper and the view bindings are released in onDestroyView.
 */
package com.sj4399.terrariapeaid.app.uiframework.common;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected CompositeSubscription mSubscriptionHelper = new CompositeSubscription();
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(getContentViewLayoutId(), container, false);
        // Binding comes before initViewAndData, so bound fields are ready there.
        mUnbinder = ButterKnife.bind(this, view);
        initViewAndData();
        if (isBindRxBus()) {
            onRxEventSubscriber();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear unsubscribes everything but keeps the container usable, so a recreated view can
        // add subscriptions again.
        mSubscriptionHelper.clear();
        mUnbinder.unbind();
    }

    protected abstract int getContentViewLayoutId();

    protected abstract void initViewAndData();

    protected abstract View getLoadingTargetView();

    protected boolean isBindRxBus() {
        return false;
    }

    protected void onRxEventSubscriber() {
    }
}
