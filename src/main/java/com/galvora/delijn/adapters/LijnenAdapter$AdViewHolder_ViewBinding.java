/*
 * Binds the departure list's ad row by looking up the AdView and its wrapper in the row view and
 * storing them on a LijnenAdapter.AdViewHolder. unbind clears both.
 */
package com.galvora.delijn.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.galvora.delijn.R;

public class LijnenAdapter$AdViewHolder_ViewBinding implements Unbinder {
  private LijnenAdapter.AdViewHolder target;

  @UiThread
  public LijnenAdapter$AdViewHolder_ViewBinding(LijnenAdapter.AdViewHolder target, View source) {
    this.target = target;

    // A missing id fails at once with an exception that names the quoted field.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.adviewWrapper = Utils.findRequiredView(source, R.id.adviewWrapper, "field 'adviewWrapper'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LijnenAdapter.AdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because the target is nulled before the fields, a second unbind throws instead of passing
    // silently.
    this.target = null;

    target.adView = null;
    target.adviewWrapper = null;
  }
}
