/*
 * Connects FavoriteStopsFragment to its inflated layout: it puts the list and the empty view into
 * the fragment's fields and routes taps on the search view to gotoSearchFragment. unbind clears
 * those fields and the click listener, and it can run only once per binding.
 */
package com.galvora.delijn.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvora.delijn.R;

public class FavoriteStopsFragment_ViewBinding implements Unbinder {
  private FavoriteStopsFragment target;

  /**
   * The search view is kept so that unbind can remove the click listener set on it.
   */
  private View view7f0800f0;

  @UiThread
  public FavoriteStopsFragment_ViewBinding(final FavoriteStopsFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent from the layout, so every bound view must
    // exist in it.
    target.favoritesStopsRecyclerView = Utils.findRequiredViewAsType(source, R.id.favoriteStops, "field 'favoritesStopsRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.search, "method 'gotoSearchFragment'");
    view7f0800f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSearchFragment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteStopsFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favoritesStopsRecyclerView = null;
    target.emptyView = null;

    view7f0800f0.setOnClickListener(null);
    view7f0800f0 = null;
  }
}
