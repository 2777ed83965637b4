/*
 * Connects HalteDetailsActivity's annotated fields to views found by id in a source view, and
 * routes clicks on the favorites toggle to toggleFavorites. Every lookup is required, so a missing
 * id or a view of the wrong type fails when binding. unbind reverses the work by nulling the
 * fields and detaching the click listener, and it may run only once.
 */
package com.galvora.delijn.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvora.delijn.R;

public class HalteDetailsActivity_ViewBinding implements Unbinder {
  private HalteDetailsActivity target;

  /**
   * Holds the favorites toggle view so unbind can remove its click listener.
   */
  private View view2131230826;

  @UiThread
  public HalteDetailsActivity_ViewBinding(HalteDetailsActivity target) {
    // By default views are looked up in the window's decor view, which is the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HalteDetailsActivity_ViewBinding(final HalteDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.lijnenRecyclerview = Utils.findRequiredViewAsType(source, R.id.lijnenRecyclerview, "field 'lijnenRecyclerview'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    // One lookup serves both the field binding and the click binding.
    view = Utils.findRequiredView(source, R.id.favoritesToggle, "field 'favoritesToggle' and method 'toggleFavorites'");
    target.favoritesToggle = Utils.castView(view, R.id.favoritesToggle, "field 'favoritesToggle'", ImageView.class);
    view2131230826 = view;
    // The debouncing listener drops rapid repeat clicks, so toggleFavorites does not run twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleFavorites();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HalteDetailsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lijnenRecyclerview = null;
    target.title = null;
    target.subtitle = null;
    target.label = null;
    target.favoritesToggle = null;
    target.scrollView = null;

    view2131230826.setOnClickListener(null);
    view2131230826 = null;
  }
}
