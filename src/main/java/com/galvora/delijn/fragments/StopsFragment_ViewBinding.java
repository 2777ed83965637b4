/*
 * Connects StopsFragment to its layout. It fills the search field, the recently-viewed wrapper and
 * list, the ad view and its wrapper, and it makes the search and nearby buttons call
 * searchButtonClicked and searchNearbyButtonClicked. unbind nulls those fields and removes both
 * listeners, and it can run only once per binding.
 */
package com.galvora.delijn.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.galvora.delijn.R;

public class StopsFragment_ViewBinding implements Unbinder {
  private StopsFragment target;

  /**
   * The two button views are kept only so that unbind can detach their listeners.
   */
  private View view7f0800f1;

  private View view7f0800b3;

  @UiThread
  public StopsFragment_ViewBinding(final StopsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when its id is absent from the layout.
    target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", EditText.class);
    target.lastViewedStopsWrapper = Utils.findRequiredView(source, R.id.lastViewedStopsWrapper, "field 'lastViewedStopsWrapper'");
    target.lastViewedStopsRecyclerView = Utils.findRequiredViewAsType(source, R.id.lastViewedStops, "field 'lastViewedStopsRecyclerView'", RecyclerView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.adviewWrapper = Utils.findRequiredView(source, R.id.adviewWrapper, "field 'adviewWrapper'");
    // The buttons are found without a cast because only their clicks are bound, not a field.
    view = Utils.findRequiredView(source, R.id.searchButton, "method 'searchButtonClicked'");
    view7f0800f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the package-private handler directly, which works because this class shares
        // the fragment's package.
        target.searchButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.nearbyButton, "method 'searchNearbyButtonClicked'");
    view7f0800b3 = view;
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
    StopsFragment target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchText = null;
    target.lastViewedStopsWrapper = null;
    target.lastViewedStopsRecyclerView = null;
    target.adView = null;
    target.adviewWrapper = null;

    // Listeners are removed so the detached buttons no longer call into the fragment.
    view7f0800f1.setOnClickListener(null);
    view7f0800f1 = null;
    view7f0800b3.setOnClickListener(null);
    view7f0800b3 = null;

  }
}
