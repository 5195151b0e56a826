/*
 * Declares the login screen's binding over the activity_login layout. It exposes thirteen of the
 * layout's views as final fields and holds three bindable variables: a LoginActivity, its
 * ProxyClick and a LoginVM. Callers get an instance from inflate or bind, which go through
 * DataBindingUtil with that layout so the concrete ActivityLoginBindingImpl comes back. They then
 * pass the variables through the abstract setters, and the getters return whatever those setters
 * stored.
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

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvServerLogin;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etAccountLogin;

  @NonNull
  public final android.widget.ImageView ivEmptyAccountLogin;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etPwdLogin;

  @NonNull
  public final android.widget.ImageView ivHidePwdLogin;

  @NonNull
  public final android.widget.ImageView ivLoginIsShowPwd;

  @NonNull
  public final android.widget.TextView tvLoginPasswordTip;

  @NonNull
  public final android.widget.Button btnLogin;

  @NonNull
  public final android.widget.TextView tvRegisterLogin;

  @NonNull
  public final android.widget.TextView tvForgetPwdLogin;

  @NonNull
  public final android.widget.CheckBox ivPrivacyAgree;

  @NonNull
  public final android.widget.TextView tvAgreePrivacy;

  @NonNull
  public final android.widget.TextView tvAboutLogin;

  /**
   * Holds the LoginActivity handed to setStatusBar; it is null until that setter runs, and
   * getStatusBar returns it as stored.
   */
  @Bindable
  protected com.quadanex.login.ui.LoginActivity mStatusBar;

  /**
   * The handler whose methods the concrete binding attaches as click listeners; null means those
   * views get no listener.
   */
  @Bindable
  protected com.quadanex.login.ui.LoginActivity.ProxyClick mClick;

  @Bindable
  protected com.quadanex.login.vm.LoginVM mVm;

  /**
   * Each view is stored once into a final field, so the views cannot be swapped after
   * construction; _localFieldCount tells ViewDataBinding how many observable fields the concrete
   * binding may register.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvServerLogin, androidx.appcompat.widget.AppCompatEditText etAccountLogin, android.widget.ImageView ivEmptyAccountLogin, androidx.appcompat.widget.AppCompatEditText etPwdLogin, android.widget.ImageView ivHidePwdLogin, android.widget.ImageView ivLoginIsShowPwd, android.widget.TextView tvLoginPasswordTip, android.widget.Button btnLogin, android.widget.TextView tvRegisterLogin, android.widget.TextView tvForgetPwdLogin, android.widget.CheckBox ivPrivacyAgree, android.widget.TextView tvAgreePrivacy, android.widget.TextView tvAboutLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvServerLogin = tvServerLogin;
    this.etAccountLogin = etAccountLogin;
    this.ivEmptyAccountLogin = ivEmptyAccountLogin;
    this.etPwdLogin = etPwdLogin;
    this.ivHidePwdLogin = ivHidePwdLogin;
    this.ivLoginIsShowPwd = ivLoginIsShowPwd;
    this.tvLoginPasswordTip = tvLoginPasswordTip;
    this.btnLogin = btnLogin;
    this.tvRegisterLogin = tvRegisterLogin;
    this.tvForgetPwdLogin = tvForgetPwdLogin;
    this.ivPrivacyAgree = ivPrivacyAgree;
    this.tvAgreePrivacy = tvAgreePrivacy;
    this.tvAboutLogin = tvAboutLogin;
  }

  /**
   * Null is accepted; the implementation stores the value, marks it dirty and schedules a rebind
   * rather than updating views at once.
   */
  public abstract void setStatusBar(@Nullable com.quadanex.login.ui.LoginActivity statusBar);

  @Nullable
  public com.quadanex.login.ui.LoginActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.login.ui.LoginActivity.ProxyClick click);

  @Nullable
  public com.quadanex.login.ui.LoginActivity.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable com.quadanex.login.vm.LoginVM vm);

  @Nullable
  public com.quadanex.login.vm.LoginVM getVm() {
    return mVm;
  }

  /**
   * With attachToRoot true the inflated hierarchy is added to root; a null root with false gives a
   * detached view, and the trailing null selects the default binding component.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, null);
  }

  /**
   * Inflates detached, with no parent, so no parent layout params are applied to the root view.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false, null);
  }

  /**
   * Wraps a view already inflated from activity_login; the cast fails if the view came from
   * another layout.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return (ActivityLoginBinding) bind(null, view, R.layout.activity_login);
  }
}
