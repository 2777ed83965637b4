/*
 * Connects a stop row's title, direction, distance and line-chip container to a HalteViewHolder,
 * and sends taps on the details wrapper to the holder's onClick. The wrapper is kept in a field
 * only so that unbind can detach its click listener. unbind also nulls the holder's fields and
 * throws if it is called a second time.
 */
package com.galvora.delijn.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.galvora.delijn.R;

public class HalteAdapter$HalteViewHolder_ViewBinding implements Unbinder {
  private HalteAdapter.HalteViewHolder target;

  private View halteDetailsWrapper;

  @UiThread
  public HalteAdapter$HalteViewHolder_ViewBinding(final HalteAdapter.HalteViewHolder target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.direction = Utils.findRequiredViewAsType(source, R.id.direction, "field 'direction'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.stopLijnen = Utils.findRequiredViewAsType(source, R.id.stopLijnen, "field 'stopLijnen'", FlexboxLayout.class);
    // The text "method 'onClick'" is used only in the error raised when halteDetailsWrapper is
    // missing from the row layout.
    view = Utils.findRequiredView(source, R.id.halteDetailsWrapper, "method 'onClick'");
    halteDetailsWrapper = view;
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
    HalteAdapter.HalteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.direction = null;
    target.distance = null;
    target.stopLijnen = null;

    // Removing the listener drops the anonymous listener's reference to the old holder before the
    // view reference itself is released.
    halteDetailsWrapper.setOnClickListener(null);
    halteDetailsWrapper = null;
  }
}
