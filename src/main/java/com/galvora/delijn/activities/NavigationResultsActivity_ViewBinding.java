/*
 * Fills NavigationResultsActivity's recycler view and loading indicator fields by id from a root
 * view, and nulls them again in unbind. There is no click routing to undo.
 */
package com.galvora.delijn.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvora.delijn.R;

public class NavigationResultsActivity_ViewBinding implements Unbinder {
  private NavigationResultsActivity target;

  @UiThread
  public NavigationResultsActivity_ViewBinding(NavigationResultsActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationResultsActivity_ViewBinding(NavigationResultsActivity target, View source) {
    this.target = target;

    // Both lookups are required: a missing id throws, and the quoted field name appears in the
    // message.
    target.navigationResultsRecyclerView = Utils.findRequiredViewAsType(source, R.id.navigationResultsRecyclerView, "field 'navigationResultsRecyclerView'", RecyclerView.class);
    target.loadingIndicator = Utils.findRequiredView(source, R.id.loadingIndicator, "field 'loadingIndicator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationResultsActivity target = this.target;
    // A second call throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationResultsRecyclerView = null;
    target.loadingIndicator = null;
  }
}
