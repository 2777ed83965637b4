/*
 * Connects NavigationFragment to its layout. It fills the fragment's view fields: the two location
 * inputs, the search button, the ad view and its wrapper, the label, and the previous-navigation
 * list with its wrapper. It also makes the search button call findNavigationOptions. unbind nulls
 * each of those fields and removes the click listener, and it can run only once per binding.
 */
package com.galvora.delijn.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.galvora.delijn.R;

public class NavigationFragment_ViewBinding implements Unbinder {
  private NavigationFragment target;

  /**
   * The search button is kept so that its listener can be cleared in unbind.
   */
  private View view7f0800f1;

  @UiThread
  public NavigationFragment_ViewBinding(final NavigationFragment target, View source) {
    this.target = target;

    View view;
    target.navigateFromText = Utils.findRequiredViewAsType(source, R.id.navigateFromText, "field 'navigateFromText'", EditText.class);
    target.navigateToText = Utils.findRequiredViewAsType(source, R.id.navigateToText, "field 'navigateToText'", EditText.class);
    // The search button is looked up once and serves both as the bound field, after the cast
    // below, and as the click source.
    view = Utils.findRequiredView(source, R.id.searchButton, "field 'searchButton' and method 'findNavigationOptions'");
    target.searchButton = Utils.castView(view, R.id.searchButton, "field 'searchButton'", Button.class);
    view7f0800f1 = view;
    // The debouncing listener drops a tap that follows another too quickly, so a double tap does
    // not start findNavigationOptions twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findNavigationOptions();
      }
    });
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.adviewWrapper = Utils.findRequiredViewAsType(source, R.id.adviewWrapper, "field 'adviewWrapper'", RelativeLayout.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.previousNavigation = Utils.findRequiredViewAsType(source, R.id.previousNavigation, "field 'previousNavigation'", RecyclerView.class);
    target.previousNavigationWrapper = Utils.findRequiredViewAsType(source, R.id.previousNavigationWrapper, "field 'previousNavigationWrapper'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateFromText = null;
    target.navigateToText = null;
    target.searchButton = null;
    target.adView = null;
    target.adviewWrapper = null;
    target.label = null;
    target.previousNavigation = null;
    target.previousNavigationWrapper = null;

    // The listener is removed so the detached button no longer calls into the fragment.
    view7f0800f1.setOnClickListener(null);
    view7f0800f1 = null;
  }
}
