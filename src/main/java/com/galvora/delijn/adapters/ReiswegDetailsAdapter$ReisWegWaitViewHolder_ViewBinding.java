/*
 * Binds the wait row's two text views, wait and waitTime, into its holder and releases them on
 * unbind.
 */
package com.galvora.delijn.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvora.delijn.R;

public class ReiswegDetailsAdapter$ReisWegWaitViewHolder_ViewBinding implements Unbinder {
  private ReiswegDetailsAdapter.ReisWegWaitViewHolder target;

  @UiThread
  public ReiswegDetailsAdapter$ReisWegWaitViewHolder_ViewBinding(
      ReiswegDetailsAdapter.ReisWegWaitViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, throws here while the holder is being built.
    target.wait = Utils.findRequiredViewAsType(source, R.id.wait, "field 'wait'", TextView.class);
    target.waitTime = Utils.findRequiredViewAsType(source, R.id.waitTime, "field 'waitTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReiswegDetailsAdapter.ReisWegWaitViewHolder target = this.target;
    // Reaching this with a null target means the bindings were already cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wait = null;
    target.waitTime = null;
  }
}
