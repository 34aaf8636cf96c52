/*
 * Binds the four language-row views to the fields of LanguageAdapter.ViewHolder by id, and unbind
 * later clears them.
 */
package com.selteza.project.pmkisan.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selteza.project.pmkisan.R;

import butterknife.Unbinder;

public class LanguageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LanguageAdapter.ViewHolder target;

  public LanguageAdapter$ViewHolder_ViewBinding(LanguageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has another type; the quoted
    // text names the field in that error.
    target.mLanguageName = (TextView) Utils.findRequiredViewAsType(source, R.id.language_name, "field 'mLanguageName'", TextView.class);
    target.mLangId = (TextView) Utils.findRequiredViewAsType(source, R.id.language_id, "field 'mLangId'", TextView.class);
    target.mLangStatus = (TextView) Utils.findRequiredViewAsType(source, R.id.language_status, "field 'mLangStatus'", TextView.class);
    target.mLanguageNameRb = (RadioButton) Utils.findRequiredViewAsType(source, R.id.langSelectRb, "field 'mLanguageNameRb'", RadioButton.class);
  }

  @Override
  public void unbind() {
    LanguageAdapter.ViewHolder target = this.target;
    // Because target is cleared first, a second unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLanguageName = null;
    target.mLangId = null;
    target.mLangStatus = null;
    target.mLanguageNameRb = null;
  }
}
