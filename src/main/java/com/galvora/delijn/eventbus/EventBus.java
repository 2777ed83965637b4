/*
 * Publishes event objects and hands out Rx streams of the posted events that belong to a requested
 * class.
 */
package com.galvora.delijn.eventbus;

import android.support.annotation.NonNull;

import rx.Observable;

public interface EventBus {
	void post(@NonNull Object event);

	<T> Observable<T> observable(@NonNull Class<T> tClass);
}
