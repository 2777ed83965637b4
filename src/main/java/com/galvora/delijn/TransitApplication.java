package com.galvora.delijn;

import android.app.Application;

import com.orhanobut.hawk.Hawk;

/**
 * Sets up Hawk, which stores the favourites, recent stops and tickets.
 */
public class TransitApplication extends Application {

	@Override public void onCreate() {
		super.onCreate();
		Hawk.init(this).build();
	}
}
