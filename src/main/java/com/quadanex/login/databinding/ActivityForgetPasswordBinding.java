/*
 * Abstract binding for the forgot-password screen: five views passed in by the concrete subclass
 * and two bindable variables, the activity and a VerificationVM. The view model drives the
 * get-code button's text and enabled state in the subclass. inflate and bind create instances for
 * R.layout.activity_forget_password through DataBindingUtil.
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

public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText edForgetAccount;

  @NonNull
  public final android.widget.ImageView ivEmptyResetPwd;

  @NonNull
  public final android.widget.EditText edForgetCode;

  @NonNull
  public final android.widget.Button btnForgetGetCode;

  @NonNull
  public final android.widget.Button btnForgetNext;

  @Bindable
  protected com.quadanex.login.ui.ForgetPasswodActivity mStatusBar;

  /**
   * The subclass registers this VerificationVM's observable fields in executeBindings. It is null
   * until setVm runs.
   */
  @Bindable
  protected com.quadanex.login.vm.VerificationVM mVm;

  /**
   * The subclass passes 2 for _localFieldCount, one slot for each observable field it tracks on
   * the view model.
   */
  protected ActivityForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText edForgetAccount, android.widget.ImageView ivEmptyResetPwd, android.widget.EditText edForgetCode, android.widget.Button btnForgetGetCode, android.widget.Button btnForgetNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edForgetAccount = edForgetAccount;
    this.ivEmptyResetPwd = ivEmptyResetPwd;
    this.edForgetCode = edForgetCode;
    this.btnForgetGetCode = btnForgetGetCode;
    this.btnForgetNext = btnForgetNext;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.login.ui.ForgetPasswodActivity statusBar);

  @Nullable
  public com.quadanex.login.ui.ForgetPasswodActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setVm(@Nullable com.quadanex.login.vm.VerificationVM vm);

  @Nullable
  public com.quadanex.login.vm.VerificationVM getVm() {
    return mVm;
  }

  /**
   * With attachToRoot false, root only lends layout params, and no DataBindingComponent is passed.
   */
  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_forget_password, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_forget_password, null, false, null);
  }

  /**
   * Wraps an existing view from activity_forget_password. This module's mapper rejects a root
   * whose marker tag is missing or belongs to another layout.
   */
  public static ActivityForgetPasswordBinding bind(@NonNull View view) {
    return (ActivityForgetPasswordBinding) bind(null, view, R.layout.activity_forget_password);
  }
}
