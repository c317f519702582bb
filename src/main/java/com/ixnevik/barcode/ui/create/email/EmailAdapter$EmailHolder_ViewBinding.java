/*
 * Connects an email row's text view to the EmailHolder passed in, then releases it on unbind. A
 * constructor that finds no view with that id reports the missing field by name.
 */
package com.ixnevik.barcode.ui.create.email;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevik.barcode.pro.R;

public class EmailAdapter$EmailHolder_ViewBinding implements Unbinder {
  private EmailAdapter.EmailHolder target;

  public EmailAdapter$EmailHolder_ViewBinding(EmailAdapter.EmailHolder target, View source) {
    this.target = target;

    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email_item, "field 'tvEmail'", TextView.class);
  }

  @Override
  public void unbind() {
    EmailAdapter.EmailHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmail = null;
  }
}
