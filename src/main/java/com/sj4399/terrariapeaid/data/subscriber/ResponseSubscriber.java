package com.sj4399.terrariapeaid.data.subscriber;

import java.io.IOException;

import rx.Subscriber;

/**
 * Gets the unwrapped result of an API call, or the failing code and message.
 */
public abstract class ResponseSubscriber<T> extends Subscriber<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(int code, String msg);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onFailure(((ApiException) e).code, e.getMessage());
        } else {
            onFailure(-1, e.getMessage());
        }
    }

    /**
     * A failing code of the server's envelope.
     */
    public static class ApiException extends IOException {

        final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
