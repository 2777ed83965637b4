/*
 * Fills the six views of a vehicle-step row into its holder: five text views and the icon image
 * view. On unbind it nulls them, so the holder no longer refers to the row's views. One instance
 * can unbind only once.
 */
package com.galvora.delijn.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvora.delijn.R;

public class ReiswegDetailsAdapter$ReisWegVoertuigViewHolder_ViewBinding implements Unbinder {
  private ReiswegDetailsAdapter.ReisWegVoertuigViewHolder target;

  @UiThread
  public ReiswegDetailsAdapter$ReisWegVoertuigViewHolder_ViewBinding(
      ReiswegDetailsAdapter.ReisWegVoertuigViewHolder target, View source) {
    this.target = target;

    // Every lookup fails at construction if the id is missing from the row or the view has another
    // type. For the icon, the required type is ImageView rather than TextView.
    target.messageEnd = Utils.findRequiredViewAsType(source, R.id.messageEnd, "field 'messageEnd'", TextView.class);
    target.messageStart = Utils.findRequiredViewAsType(source, R.id.messageStart, "field 'messageStart'", TextView.class);
    target.lijnId = Utils.findRequiredViewAsType(source, R.id.lijnId, "field 'lijnId'", TextView.class);
    target.lijnRichting = Utils.findRequiredViewAsType(source, R.id.lijnRichting, "field 'lijnRichting'", TextView.class);
    target.lijnVertrekTijd = Utils.findRequiredViewAsType(source, R.id.lijnVertrekTijd, "field 'lijnVertrekTijd'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReiswegDetailsAdapter.ReisWegVoertuigViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the null check above and
    // throws IllegalStateException.
    this.target = null;

    target.messageEnd = null;
    target.messageStart = null;
    target.lijnId = null;
    target.lijnRichting = null;
    target.lijnVertrekTijd = null;
    target.icon = null;
  }
}
