/*
 * Connects HalteSearchResultsActivity's annotated fields to views found by id, and routes clicks
 * on the nearby button to searchNearbyButtonClicked. Each lookup is required and fails at bind
 * time when the view is absent. unbind nulls the fields and detaches the click listener, and it
 * may run only once.
 */
package com.galvora.delijn.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvora.delijn.R;

public class HalteSearchResultsActivity_ViewBinding implements Unbinder {
  private HalteSearchResultsActivity target;

  /**
   * Holds the nearby button so unbind can detach its listener, since no field keeps it.
   */
  private View view2131230899;

  @UiThread
  public HalteSearchResultsActivity_ViewBinding(HalteSearchResultsActivity target) {
    // By default the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HalteSearchResultsActivity_ViewBinding(final HalteSearchResultsActivity target,
      View source) {
    this.target = target;

    View view;
    target.halteResultsRecyclerView = Utils.findRequiredViewAsType(source, R.id.halteResultsRecyclerView, "field 'halteResultsRecyclerView'", RecyclerView.class);
    // The loading indicator and empty view are bound as plain Views, so no type cast is checked.
    target.loadingIndicator = Utils.findRequiredView(source, R.id.loadingIndicator, "field 'loadingIndicator'");
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyViewTitle = Utils.findRequiredViewAsType(source, R.id.emptyViewTitle, "field 'emptyViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nearbyButton, "method 'searchNearbyButtonClicked'");
    view2131230899 = view;
    // The debouncing listener drops rapid repeat taps on the nearby button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchNearbyButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HalteSearchResultsActivity target = this.target;
    // Calling unbind again throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.halteResultsRecyclerView = null;
    target.loadingIndicator = null;
    target.emptyView = null;
    target.emptyViewTitle = null;

    view2131230899.setOnClickListener(null);
    view2131230899 = null;
  }
}
