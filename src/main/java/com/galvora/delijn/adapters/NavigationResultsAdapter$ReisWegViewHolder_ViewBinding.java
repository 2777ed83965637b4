/*
 * Connects a journey row's title, walking-distance and travel-time TextViews to a
 * ReisWegViewHolder, and sends taps on the details wrapper to the holder's onClick. The wrapper is
 * kept in a field only so that unbind can detach its click listener after clearing the holder's
 * fields. A second unbind throws.
 */
package com.galvora.delijn.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvora.delijn.R;

public class NavigationResultsAdapter$ReisWegViewHolder_ViewBinding implements Unbinder {
  private NavigationResultsAdapter.ReisWegViewHolder target;

  private View reisWegDetailsWrapper;

  @UiThread
  public NavigationResultsAdapter$ReisWegViewHolder_ViewBinding(
      final NavigationResultsAdapter.ReisWegViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the quoted field or method if its id is missing
    // from the row layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.distanceByFoot = Utils.findRequiredViewAsType(source, R.id.distanceByFoot, "field 'distanceByFoot'", TextView.class);
    target.travelTime = Utils.findRequiredViewAsType(source, R.id.travelTime, "field 'travelTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reisWegDetailsWrapper, "method 'onClick'");
    reisWegDetailsWrapper = view;
    // The debouncing listener drops clicks that arrive in rapid succession, so a quick double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationResultsAdapter.ReisWegViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.distanceByFoot = null;
    target.travelTime = null;

    // Detaching the listener drops its reference to the old holder before the view reference
    // itself is released.
    reisWegDetailsWrapper.setOnClickListener(null);
    reisWegDetailsWrapper = null;
  }
}
