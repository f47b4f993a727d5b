package com.a4399.axe.framework.rx.bus;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Stand-in for the axe framework's event bus: each posted event reaches the subscribers of its type.
 */
public class RxBus {

    private static RxBus instance;
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static synchronized RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Subscription subscribe(Class<T> type, RxBusSubscriber<T> subscriber) {
        return bus.ofType(type).subscribe(subscriber);
    }
}
