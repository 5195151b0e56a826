/*
 * Declares the set-password screen's binding over the activity_set_password layout. It exposes
 * eight views: two password EditTexts, each with a clear icon and a show-password icon, a tip text
 * and a submit button. Its only bindable variable is a SetPasswordActivity; unlike the other
 * screens there is no ProxyClick or view model variable. inflate and bind resolve the concrete
 * binding through DataBindingUtil with that layout.
 */
package com.quadanex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.login.R;

public abstract class ActivitySetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText edSetPassword;

  @NonNull
  public final android.widget.ImageView ivPwdReset;

  @NonNull
  public final android.widget.ImageView ivResetIsShowPwd;

  @NonNull
  public final android.widget.EditText edSetConfirmPwd;

  @NonNull
  public final android.widget.ImageView ivPwdResetAgain;

  @NonNull
  public final android.widget.ImageView ivResetIsShowConfirmPwd;

  @NonNull
  public final android.widget.TextView tvSetPasswordTip;

  @NonNull
  public final android.widget.Button btnRegister;

  /**
   * Null until setStatusBar runs; getStatusBar returns it as stored.
   */
  @Bindable
  protected com.quadanex.login.ui.SetPasswordActivity mStatusBar;

  /**
   * The eight views go into final fields, in the same order the concrete binding passes them in.
   */
  protected ActivitySetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText edSetPassword, android.widget.ImageView ivPwdReset, android.widget.ImageView ivResetIsShowPwd, android.widget.EditText edSetConfirmPwd, android.widget.ImageView ivPwdResetAgain, android.widget.ImageView ivResetIsShowConfirmPwd, android.widget.TextView tvSetPasswordTip, android.widget.Button btnRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edSetPassword = edSetPassword;
    this.ivPwdReset = ivPwdReset;
    this.ivResetIsShowPwd = ivResetIsShowPwd;
    this.edSetConfirmPwd = edSetConfirmPwd;
    this.ivPwdResetAgain = ivPwdResetAgain;
    this.ivResetIsShowConfirmPwd = ivResetIsShowConfirmPwd;
    this.tvSetPasswordTip = tvSetPasswordTip;
    this.btnRegister = btnRegister;
  }

  /**
   * Abstract; the concrete binding decides how storing this value marks the binding dirty.
   */
  public abstract void setStatusBar(@Nullable com.quadanex.login.ui.SetPasswordActivity statusBar);

  @Nullable
  public com.quadanex.login.ui.SetPasswordActivity getStatusBar() {
    return mStatusBar;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_set_password, root, attachToRoot, null);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_set_password, null, false, null);
  }

  /**
   * Expects a view inflated from activity_set_password; any other layout fails the cast.
   */
  public static ActivitySetPasswordBinding bind(@NonNull View view) {
    return (ActivitySetPasswordBinding) bind(null, view, R.layout.activity_set_password);
  }
}
