/*
 * Fetches the signed-in user's profile and copies only its currency into the session's UserEntity.
 * It then posts a CurrencyRefreshEvent so listeners can redraw. Nothing is sent when no one is
 * signed in, and a failed fetch changes nothing.
 */
package com.sj4399.terrariapeaid.core.manager;

import com.a4399.axe.framework.rx.RxSchedulers;
import com.a4399.axe.framework.rx.bus.RxBus;
import com.sj4399.terrariapeaid.data.model.UserEntity;
import com.sj4399.terrariapeaid.data.service.ApiServiceManager;
import com.sj4399.terrariapeaid.data.service.user.UserSessionManager;
import com.sj4399.terrariapeaid.data.subscriber.ResponseSubscriber;
import com.sj4399.terrariapeaid.event.CurrencyRefreshEvent;

/**
 * Reloads the signed-in account's currency into the session.
 */
public class RefreshCurrencyManager {

    private static final RefreshCurrencyManager INSTANCE = new RefreshCurrencyManager();

    public static RefreshCurrencyManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        // The user object is captured here, so the currency lands on it even if the session
        // changes before the answer arrives.
        final UserEntity user = UserSessionManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        ApiServiceManager.getUserService().getProfile(user.userId)
                .compose(RxSchedulers.<UserEntity>applySchedulers())
                .subscribe(new ResponseSubscriber<UserEntity>() {
                    @Override
                    public void onSuccess(UserEntity profile) {
                        // Only currency is copied; the session's other fields stay as they were.
                        user.currency = profile.currency;
                        RxBus.getInstance().post(new CurrencyRefreshEvent(true));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }
}
