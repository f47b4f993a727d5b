/*
 * Reports one finished task to the server for the session's user. On success it asks
 * RefreshCurrencyManager to reload the currency, so the session's currency follows each reported
 * task. One shared instance serves all callers.
 */
package com.sj4399.terrariapeaid.app.ui.dailytask.manager;

import com.a4399.axe.framework.rx.RxSchedulers;
import com.sj4399.terrariapeaid.core.manager.RefreshCurrencyManager;
import com.sj4399.terrariapeaid.data.model.UserEntity;
import com.sj4399.terrariapeaid.data.service.ApiServiceManager;
import com.sj4399.terrariapeaid.data.service.user.UserSessionManager;
import com.sj4399.terrariapeaid.data.subscriber.ResponseSubscriber;

/**
 * Reports daily tasks done for the signed-in account.
 */
public class DailyTaskManager {

    private static final DailyTaskManager INSTANCE = new DailyTaskManager();

    public static DailyTaskManager getInstance() {
        return INSTANCE;
    }

    public void completeTask(String taskId) {
        UserEntity user = UserSessionManager.getInstance().getUser();
        // With no signed-in user nothing is sent and the caller gets no answer.
        if (user == null) {
            return;
        }
        // The request runs on the shared schedulers; only a success reaches onSuccess, which is
        // where the currency refresh starts.
        ApiServiceManager.getUserService().completeTask(user.userId, taskId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        RefreshCurrencyManager.getInstance().refresh();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }
}
