// Stand-in for the RxPermission library, which can't be had here (see README, "Stand-ins").
package com.devdoo.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observable;

/**
 * Stand-in for RxPermission (not served by any registry). Like the real one it reaches the
 * activity through a headless fragment, then answers as the RxPermissions stand-in does: true when
 * every asked permission is granted.
 */
public class RxPermission {

    private final FragmentManager fragmentManager;

    private RxPermission(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public static RxPermission with(FragmentManager fragmentManager) {
        return new RxPermission(fragmentManager);
    }

    public Observable<Boolean> request(String... permissions) {
        Fragment headless = new Fragment();
        fragmentManager.beginTransaction().add(headless, "RxPermission").commitNow();
        Activity activity = headless.getActivity();
        fragmentManager.beginTransaction().remove(headless).commitNow();
        return new RxPermissions(activity).request(permissions);
    }
}
