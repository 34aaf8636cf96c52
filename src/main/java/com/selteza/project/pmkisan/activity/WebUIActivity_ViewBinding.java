/*
 * Sets WebUIActivity's webView field from the layout's wv_inst WebView, and unbind clears it
 * again. unbind can run only once, because it nulls target and a second call throws
 * IllegalStateException.
 */
package com.selteza.project.pmkisan.activity;

import butterknife.internal.Utils;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.selteza.project.pmkisan.R;

public class WebUIActivity_ViewBinding implements Unbinder {
  private WebUIActivity target;

  public WebUIActivity_ViewBinding(WebUIActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks wv_inst or that view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_inst, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebUIActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
