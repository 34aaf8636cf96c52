/*
 * Binds FaqActivity's single WebView field to the view with the given numeric id under source, and
 * throws if that view is missing or is not a WebView. unbind() nulls the field once; a second call
 * throws.
 */
package com.selteza.project.pmkisan.activity;

import butterknife.internal.Utils;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

public class FaqActivity_ViewBinding implements Unbinder {
  private FaqActivity target;

  public FaqActivity_ViewBinding(FaqActivity target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, 2131297277, "field 'mWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    FaqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
  }
}
