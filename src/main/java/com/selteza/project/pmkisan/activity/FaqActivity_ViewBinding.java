package com.selteza.project.pmkisan.activity;

import binding.ViewUtils;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

public class FaqActivity_ViewBinding implements Unbinder {
  private FaqActivity target;

  /**
   * Assigns mWebview directly, so that field must stay non-private in FaqActivity.
   */
  public FaqActivity_ViewBinding(FaqActivity target, View source) {
    this.target = target;

    target.mWebview = ViewUtils.findViewAsType(source, 2131297277, "field 'mWebview'", WebView.class);
  }
}
