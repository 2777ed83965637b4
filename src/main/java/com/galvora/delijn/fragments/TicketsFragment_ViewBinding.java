/*
 * Connects TicketsFragment to its inflated layout. The constructor looks up the two required views
 * by id, stores them in the fragment's fields, and attaches a click listener to the buy button
 * that calls sendTicketSms. unbind reverses these steps: it clears the fields and removes the
 * listener. It may be called only once per binding.
 */
package com.galvora.delijn.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvora.delijn.R;

public class TicketsFragment_ViewBinding implements Unbinder {
  private TicketsFragment target;

  /**
   * The buy button is kept here so that unbind can remove its listener.
   */
  private View view2131230773;

  @UiThread
  public TicketsFragment_ViewBinding(final TicketsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the description string names the
    // field in that error.
    target.ticketsWrapper = Utils.findRequiredViewAsType(source, R.id.ticketsWrapper, "field 'ticketsWrapper'", LinearLayout.class);
    target.ticketsRecyclerView = Utils.findRequiredViewAsType(source, R.id.ticketsRecyclerView, "field 'ticketsRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.buyTicketButton, "method 'sendTicketSms'");
    view2131230773 = view;
    // The debouncing listener drops rapid repeated clicks, so one tap triggers at most one SMS
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendTicketSms();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketsFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ticketsWrapper = null;
    target.ticketsRecyclerView = null;

    // Removing the listener stops the button from keeping a reference to the fragment.
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
  }
}
