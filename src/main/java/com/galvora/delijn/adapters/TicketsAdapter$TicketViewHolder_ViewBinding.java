/*
 * Binds the ticket row's message, title and subtitle text views into TicketViewHolder and nulls
 * them on unbind. Unbind works once per instance; a second call throws IllegalStateException.
 */
package com.galvora.delijn.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvora.delijn.R;

public class TicketsAdapter$TicketViewHolder_ViewBinding implements Unbinder {
  private TicketsAdapter.TicketViewHolder target;

  @UiThread
  public TicketsAdapter$TicketViewHolder_ViewBinding(TicketsAdapter.TicketViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view is not a TextView, so the ticket
    // layout must keep all three.
    target.ticketMessage = Utils.findRequiredViewAsType(source, R.id.ticketMessage, "field 'ticketMessage'", TextView.class);
    target.ticketTitle = Utils.findRequiredViewAsType(source, R.id.ticketTitle, "field 'ticketTitle'", TextView.class);
    target.ticketSubTitle = Utils.findRequiredViewAsType(source, R.id.ticketSubTitle, "field 'ticketSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketsAdapter.TicketViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ticketMessage = null;
    target.ticketTitle = null;
    target.ticketSubTitle = null;
  }
}
