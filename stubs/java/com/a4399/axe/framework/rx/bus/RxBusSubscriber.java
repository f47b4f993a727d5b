package com.a4399.axe.framework.rx.bus;

import rx.Subscriber;

/**
 * Stand-in for the axe framework's bus subscriber: onEvent gets each event.
 */
public abstract class RxBusSubscriber<T> extends Subscriber<T> {

    public abstract void onEvent(T event);

    @Override
    public void onNext(T t) {
        onEvent(t);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
