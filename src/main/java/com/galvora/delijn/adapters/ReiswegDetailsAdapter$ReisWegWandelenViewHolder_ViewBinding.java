/*
 * Binds the distance, start and end text views of a walking-step row into its holder and nulls
 * them on unbind. The vehicle row uses the same messageStart and messageEnd ids in its own layout.
 */
package com.galvora.delijn.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvora.delijn.R;

public class ReiswegDetailsAdapter$ReisWegWandelenViewHolder_ViewBinding implements Unbinder {
  private ReiswegDetailsAdapter.ReisWegWandelenViewHolder target;

  @UiThread
  public ReiswegDetailsAdapter$ReisWegWandelenViewHolder_ViewBinding(
      ReiswegDetailsAdapter.ReisWegWandelenViewHolder target, View source) {
    this.target = target;

    // Construction throws if the walk layout lacks any of these ids or holds a non-TextView under
    // one.
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.messageEnd = Utils.findRequiredViewAsType(source, R.id.messageEnd, "field 'messageEnd'", TextView.class);
    target.messageStart = Utils.findRequiredViewAsType(source, R.id.messageStart, "field 'messageStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReiswegDetailsAdapter.ReisWegWandelenViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.distance = null;
    target.messageEnd = null;
    target.messageStart = null;
  }
}
