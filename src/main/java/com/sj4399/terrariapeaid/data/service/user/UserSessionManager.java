/*
 * Holds the signed-in user for the process. login opens SignInSdk, and when it returns a user id
 * the profile is fetched and stored as the session user. A LoginStateEvent with state 10 then goes
 * out on the event bus. A failed fetch only shows a toast and leaves any previous session as it
 * was.
 */
package com.sj4399.terrariapeaid.data.service.user;

import android.app.Activity;

import com.a4399.axe.framework.rx.RxSchedulers;
import com.a4399.axe.framework.rx.bus.RxBus;
import com.a4399.axe.framework.tools.util.ToastUtil;
import com.sj4399.terrariapeaid.data.model.UserEntity;
import com.sj4399.terrariapeaid.data.service.ApiServiceManager;
import com.sj4399.terrariapeaid.data.subscriber.ResponseSubscriber;
import com.sj4399.terrariapeaid.event.LoginStateEvent;

import rx.functions.Action1;
import signin.SignInSdk;

public class UserSessionManager {

    private static UserSessionManager instance;
    private UserEntity user;

    /**
     * Created lazily under the class lock, so callers on different threads get the same instance.
     */
    public static synchronized UserSessionManager getInstance() {
        if (instance == null) {
            instance = new UserSessionManager();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return user != null;
    }

    public UserEntity getUser() {
        return user;
    }

    public void login(final Activity activity) {
        SignInSdk.login(activity, new Action1<String>() {
            @Override
            public void call(String userId) {
                ApiServiceManager.getUserService().getProfile(userId)
                        .compose(RxSchedulers.<UserEntity>applySchedulers())
                        .subscribe(new ResponseSubscriber<UserEntity>() {
                            @Override
                            public void onSuccess(UserEntity entity) {
                                // The session is set only here, once the profile arrives, so
                                // isLoggedIn stays false during a first sign-in until then.
                                user = entity;
                                // 10 is the signed-in state that LoginStateEvent documents.
                                RxBus.getInstance().post(new LoginStateEvent(10));
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                ToastUtil.show(activity, msg);
                            }
                        });
            }
        });
    }
}
