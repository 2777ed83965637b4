/*
 * Looks up the three text views of a general journey-step row by id, stores them in the holder's
 * fields, and clears them again on unbind. The constructor runs on the UI thread with the inflated
 * row as its source.
 */
package com.galvora.delijn.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvora.delijn.R;

public class ReiswegDetailsAdapter$ReisWegItemViewHolder_ViewBinding implements Unbinder {
  private ReiswegDetailsAdapter.ReisWegItemViewHolder target;

  @UiThread
  public ReiswegDetailsAdapter$ReisWegItemViewHolder_ViewBinding(
      ReiswegDetailsAdapter.ReisWegItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view is not a TextView, so the
    // layout must keep all three ids.
    target.stepType = Utils.findRequiredViewAsType(source, R.id.stepType, "field 'stepType'", TextView.class);
    target.stepStartLocation = Utils.findRequiredViewAsType(source, R.id.stepStartLocation, "field 'stepStartLocation'", TextView.class);
    target.stepInstruction = Utils.findRequiredViewAsType(source, R.id.stepInstruction, "field 'stepInstruction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReiswegDetailsAdapter.ReisWegItemViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepType = null;
    target.stepStartLocation = null;
    target.stepInstruction = null;
  }
}
