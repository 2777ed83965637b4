/*
 * Fills ReisWegDetailsActivity's recycler view field by id from a root view, and nulls it again in
 * unbind.
 */
package com.galvora.delijn.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvora.delijn.R;

public class ReisWegDetailsActivity_ViewBinding implements Unbinder {
  private ReisWegDetailsActivity target;

  @UiThread
  public ReisWegDetailsActivity_ViewBinding(ReisWegDetailsActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReisWegDetailsActivity_ViewBinding(ReisWegDetailsActivity target, View source) {
    this.target = target;

    // The lookup is required: a missing id or a view that is not a RecyclerView throws, naming the
    // field.
    target.reiswegDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.reiswegDetailsRecyclerView, "field 'reiswegDetailsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReisWegDetailsActivity target = this.target;
    // Throws on a second unbind, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reiswegDetailsRecyclerView = null;
  }
}
