/*
 * Declares the registration screen's binding over the activity_registration layout, exposing
 * sixteen of its views. These include account, code and two password fields with their clear and
 * show-password icons, the get-code and next buttons, the back and country texts and the privacy
 * checkbox. It holds a RegistrationActivity, its ProxyClick and a VerificationVM as bindable
 * variables. Instances come from inflate or bind through DataBindingUtil. The concrete class
 * implements the setters and also watches two of the VM's observable fields, and the getters
 * return what the setters stored.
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

public abstract class ActivityRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvRegisterBack;

  @NonNull
  public final android.widget.TextView tvRegisterCountry;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText edAccount;

  @NonNull
  public final android.widget.ImageView ivEmptyAccount;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText edRegisterCode;

  @NonNull
  public final android.widget.Button btnRegisterGetCode;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText edPassword;

  @NonNull
  public final android.widget.ImageView ivPwdRegister;

  @NonNull
  public final android.widget.ImageView ivRegisterIsShowPwd;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText edPasswordAgain;

  @NonNull
  public final android.widget.ImageView ivPwdRegisterAgain;

  @NonNull
  public final android.widget.ImageView ivRegisterIsShowConfirmPwd;

  @NonNull
  public final android.widget.TextView tvRegisterPasswordTip;

  @NonNull
  public final android.widget.Button btnRegisterNext;

  @NonNull
  public final android.widget.CheckBox ivRegisterPrivacyAgree;

  @NonNull
  public final android.widget.TextView tvRegisterAgreePrivacy;

  /**
   * Null until setStatusBar runs; getStatusBar returns it as stored.
   */
  @Bindable
  protected com.quadanex.login.ui.RegistrationActivity mStatusBar;

  /**
   * Source of every click listener the concrete binding attaches; null leaves those views without
   * listeners.
   */
  @Bindable
  protected com.quadanex.login.ui.RegistrationActivity.ProxyClick mClick;

  /**
   * The view model whose verCodeStatus and getCodeBtnStatus fields drive the get-code button's
   * text and enabled state.
   */
  @Bindable
  protected com.quadanex.login.vm.VerificationVM mVm;

  /**
   * Each view is stored once in a final field; _localFieldCount is 2 here because the concrete
   * binding observes two VM fields.
   */
  protected ActivityRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvRegisterBack, android.widget.TextView tvRegisterCountry, androidx.appcompat.widget.AppCompatEditText edAccount, android.widget.ImageView ivEmptyAccount, androidx.appcompat.widget.AppCompatEditText edRegisterCode, android.widget.Button btnRegisterGetCode, androidx.appcompat.widget.AppCompatEditText edPassword, android.widget.ImageView ivPwdRegister, android.widget.ImageView ivRegisterIsShowPwd, androidx.appcompat.widget.AppCompatEditText edPasswordAgain, android.widget.ImageView ivPwdRegisterAgain, android.widget.ImageView ivRegisterIsShowConfirmPwd, android.widget.TextView tvRegisterPasswordTip, android.widget.Button btnRegisterNext, android.widget.CheckBox ivRegisterPrivacyAgree, android.widget.TextView tvRegisterAgreePrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRegisterBack = tvRegisterBack;
    this.tvRegisterCountry = tvRegisterCountry;
    this.edAccount = edAccount;
    this.ivEmptyAccount = ivEmptyAccount;
    this.edRegisterCode = edRegisterCode;
    this.btnRegisterGetCode = btnRegisterGetCode;
    this.edPassword = edPassword;
    this.ivPwdRegister = ivPwdRegister;
    this.ivRegisterIsShowPwd = ivRegisterIsShowPwd;
    this.edPasswordAgain = edPasswordAgain;
    this.ivPwdRegisterAgain = ivPwdRegisterAgain;
    this.ivRegisterIsShowConfirmPwd = ivRegisterIsShowConfirmPwd;
    this.tvRegisterPasswordTip = tvRegisterPasswordTip;
    this.btnRegisterNext = btnRegisterNext;
    this.ivRegisterPrivacyAgree = ivRegisterPrivacyAgree;
    this.tvRegisterAgreePrivacy = tvRegisterAgreePrivacy;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.login.ui.RegistrationActivity statusBar);

  @Nullable
  public com.quadanex.login.ui.RegistrationActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.login.ui.RegistrationActivity.ProxyClick click);

  @Nullable
  public com.quadanex.login.ui.RegistrationActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Swapping the VM causes the next pass to observe the new VM's fields and stop observing the old
   * ones.
   */
  public abstract void setVm(@Nullable com.quadanex.login.vm.VerificationVM vm);

  @Nullable
  public com.quadanex.login.vm.VerificationVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_registration, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_registration, null, false, null);
  }

  /**
   * Expects a view inflated from activity_registration; any other layout fails the cast.
   */
  public static ActivityRegistrationBinding bind(@NonNull View view) {
    return (ActivityRegistrationBinding) bind(null, view, R.layout.activity_registration);
  }
}
