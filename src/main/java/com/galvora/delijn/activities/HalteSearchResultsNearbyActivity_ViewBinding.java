/*
 * Connects HalteSearchResultsNearbyActivity's annotated fields to views found by id in a root
 * view, and routes clicks on the retry view to retryClicked. unbind reverses both steps, so the
 * activity holds no view references afterwards.
 */
package com.galvora.delijn.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvora.delijn.R;

public class HalteSearchResultsNearbyActivity_ViewBinding implements Unbinder {
  private HalteSearchResultsNearbyActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View retryView;

  @UiThread
  public HalteSearchResultsNearbyActivity_ViewBinding(HalteSearchResultsNearbyActivity target) {
    // Searches the activity's whole window, using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HalteSearchResultsNearbyActivity_ViewBinding(final HalteSearchResultsNearbyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id throws, and the quoted field or method name appears in
    // the message.
    target.halteResultsRecyclerView = Utils.findRequiredViewAsType(source, R.id.halteResultsRecyclerView, "field 'halteResultsRecyclerView'", RecyclerView.class);
    target.loadingIndicator = Utils.findRequiredView(source, R.id.loadingIndicator, "field 'loadingIndicator'");
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.retry, "method 'retryClicked'");
    retryView = view;
    // The debouncing listener drops a click that arrives right after another, so quick double taps
    // do not start two retries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HalteSearchResultsNearbyActivity target = this.target;
    // A second unbind throws. target is nulled before the fields, which marks the binding as
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.halteResultsRecyclerView = null;
    target.loadingIndicator = null;
    target.emptyView = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
