/*
 * Declares the typed view handle for the change-password layout. It exposes three password
 * EditTexts, each with two ImageViews, plus a tip TextView and a Button, and one bindable activity
 * variable. The static methods inflate or bind the layout through DataBindingUtil. This binding
 * declares no click variable, so the views' behaviour depends on code that works with these public
 * fields directly.
 */
package com.quadanex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.mine.R;

public abstract class ActivityModifyPasswordBinding extends ViewDataBinding {
  /**
   * The first of three groups in the same order: an EditText, an icon ImageView, then an ImageView
   * whose name ties it to showing that field.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText edOldPassword;

  @NonNull
  public final android.widget.ImageView ivCurPwd;

  @NonNull
  public final android.widget.ImageView ivShowPwdModify;

  /**
   * The second group, for the new password, follows the same EditText then two ImageViews order.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText edNewPassword;

  @NonNull
  public final android.widget.ImageView ivNewPwd;

  @NonNull
  public final android.widget.ImageView ivShowNewPwdModify;

  /**
   * The third group, for the confirmation entry, follows the same EditText then two ImageViews
   * order.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText edNewConfirmPwd;

  @NonNull
  public final android.widget.ImageView ivAgainPwd;

  @NonNull
  public final android.widget.ImageView ivShowAgainPwdModify;

  @NonNull
  public final android.widget.TextView tvChangePasswordTip;

  @NonNull
  public final android.widget.Button btnRegister;

  /**
   * The only bindable variable here; it stays null until setStatusBar or setVariable runs in the
   * subclass.
   */
  @Bindable
  protected com.quadanex.mine.ui.password.ModifyPasswordActivity mStatusBar;

  /**
   * The eleven views must arrive in this parameter order, which the subclass fills from slots 1 to
   * 11.
   */
  protected ActivityModifyPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatEditText edOldPassword, android.widget.ImageView ivCurPwd, android.widget.ImageView ivShowPwdModify, androidx.appcompat.widget.AppCompatEditText edNewPassword, android.widget.ImageView ivNewPwd, android.widget.ImageView ivShowNewPwdModify, androidx.appcompat.widget.AppCompatEditText edNewConfirmPwd, android.widget.ImageView ivAgainPwd, android.widget.ImageView ivShowAgainPwdModify, android.widget.TextView tvChangePasswordTip, android.widget.Button btnRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edOldPassword = edOldPassword;
    this.ivCurPwd = ivCurPwd;
    this.ivShowPwdModify = ivShowPwdModify;
    this.edNewPassword = edNewPassword;
    this.ivNewPwd = ivNewPwd;
    this.ivShowNewPwdModify = ivShowNewPwdModify;
    this.edNewConfirmPwd = edNewConfirmPwd;
    this.ivAgainPwd = ivAgainPwd;
    this.ivShowAgainPwdModify = ivShowAgainPwdModify;
    this.tvChangePasswordTip = tvChangePasswordTip;
    this.btnRegister = btnRegister;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.mine.ui.password.ModifyPasswordActivity statusBar);

  @Nullable
  public com.quadanex.mine.ui.password.ModifyPasswordActivity getStatusBar() {
    return mStatusBar;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_modify_password, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_modify_password, null, false, null);
  }

  /**
   * Casts the binding resolved for view under the change-password layout id.
   */
  public static ActivityModifyPasswordBinding bind(@NonNull View view) {
    return (ActivityModifyPasswordBinding) bind(null, view, R.layout.activity_modify_password);
  }
}
