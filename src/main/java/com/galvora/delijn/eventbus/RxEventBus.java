package com.galvora.delijn.eventbus;

import android.support.annotation.NonNull;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * EventBus on an Rx subject: subscribers see only events posted after they subscribe, and only of
 * the class they ask for.
 */
public class RxEventBus implements EventBus {

	private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

	@Override public void post(@NonNull Object event) {
		bus.onNext(event);
	}

	@Override public <T> Observable<T> observable(@NonNull Class<T> tClass) {
		return bus.ofType(tClass);
	}
}
