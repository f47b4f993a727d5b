/*
 * Sends one follow or unfollow request and hands the outcome to a single shared listener. On
 * success the listener gets the server's entity. On failure the message is shown as a toast on the
 * given activity, and then the listener is told of the failure. The listener used is whatever was
 * set last through setAttentionResult, read when the answer arrives rather than when the request
 * starts.
 */
package com.sj4399.terrariapeaid.core.attention;

import android.app.Activity;

import com.a4399.axe.framework.rx.RxSchedulers;
import com.a4399.axe.framework.tools.util.ToastUtil;
import com.sj4399.terrariapeaid.data.model.ChannelCheckEntity;
import com.sj4399.terrariapeaid.data.service.ApiServiceManager;
import com.sj4399.terrariapeaid.data.subscriber.ResponseSubscriber;

/**
 * Follows ("1") or unfollows ("2") a user; the answer goes to the result set when it arrives.
 */
public class AttentionManager {

    private static final AttentionManager INSTANCE = new AttentionManager();
    /**
     * Holds one listener at a time: setting a new one replaces the old, and with null the answer
     * is dropped after any toast.
     */
    private AttentionResult attentionResult;

    public static AttentionManager getInstance() {
        return INSTANCE;
    }

    public void setAttentionResult(AttentionResult attentionResult) {
        this.attentionResult = attentionResult;
    }

    public void changeAttention(final Activity activity, String uid, String type) {
        ApiServiceManager.getUserService().changeAttention(uid, type)
                .compose(RxSchedulers.<ChannelCheckEntity>applySchedulers())
                .subscribe(new ResponseSubscriber<ChannelCheckEntity>() {
                    @Override
                    public void onSuccess(ChannelCheckEntity result) {
                        // Checked when the answer arrives, since the listener may have been
                        // replaced or cleared while the request ran.
                        if (attentionResult != null) {
                            attentionResult.AttentionSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The toast comes first, so the user sees the message even when no
                        // listener is set.
                        ToastUtil.show(activity, msg);
                        if (attentionResult != null) {
                            attentionResult.AttentionFail();
                        }
                    }
                });
    }

    public interface AttentionResult {
        void AttentionSuccess(ChannelCheckEntity result);

        void AttentionFail();
    }
}
