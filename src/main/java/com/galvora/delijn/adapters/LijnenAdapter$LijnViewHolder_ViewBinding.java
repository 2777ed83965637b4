/*
 * Looks up the line-number, direction and departure-time TextViews of a departure row and stores
 * them on a LijnViewHolder. unbind nulls them and can run only once.
 */
package com.galvora.delijn.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvora.delijn.R;

public class LijnenAdapter$LijnViewHolder_ViewBinding implements Unbinder {
  private LijnenAdapter.LijnViewHolder target;

  @UiThread
  public LijnenAdapter$LijnViewHolder_ViewBinding(LijnenAdapter.LijnViewHolder target,
      View source) {
    this.target = target;

    // Each lookup checks that the view is a TextView, and fails with an exception naming the
    // quoted field if the id is absent from the layout.
    target.lijnId = Utils.findRequiredViewAsType(source, R.id.lijnId, "field 'lijnId'", TextView.class);
    target.lijnRichting = Utils.findRequiredViewAsType(source, R.id.lijnRichting, "field 'lijnRichting'", TextView.class);
    target.lijnVertrekTijd = Utils.findRequiredViewAsType(source, R.id.lijnVertrekTijd, "field 'lijnVertrekTijd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LijnenAdapter.LijnViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a repeated unbind reach the exception above.
    this.target = null;

    target.lijnId = null;
    target.lijnRichting = null;
    target.lijnVertrekTijd = null;
  }
}
