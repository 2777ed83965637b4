/*
 * The constructor looks up both views in source and stores them in the fragment's fields. It fails
 * if either id is missing or has the wrong type. unbind nulls them and drops the target.
 */
package com.galvora.delijn.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvora.delijn.R;

/**
 * Binds StopsWrapperFragment's tabs and pager; unbind releases them.
 */
public class StopsWrapperFragment_ViewBinding implements Unbinder {
  private StopsWrapperFragment target;

  @UiThread
  public StopsWrapperFragment_ViewBinding(StopsWrapperFragment target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the view is absent or is not a
    // TabLayout.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StopsWrapperFragment target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
  }
}
