/*
 * Declares the user-agreement layout's binding: the back text view and the web view as fixed
 * fields, the statusBar and click variables with getters, and static inflate and bind entry points
 * that create the concrete binding through DataBindingUtil. The setters are left to the subclass,
 * which also marks what changed and asks for a rebind.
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

public abstract class ActivityUserAgreementBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAgreementBack;

  @NonNull
  public final android.webkit.WebView wvAgreement;

  @Bindable
  protected com.quadanex.login.ui.UserAgreementActivity mStatusBar;

  /**
   * Holds the handler whose toBackPress the back view calls once bindings have run.
   */
  @Bindable
  protected com.quadanex.login.ui.UserAgreementActivity.ProxyClick mClick;

  protected ActivityUserAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvAgreementBack, android.webkit.WebView wvAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAgreementBack = tvAgreementBack;
    this.wvAgreement = wvAgreement;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.login.ui.UserAgreementActivity statusBar);

  @Nullable
  public com.quadanex.login.ui.UserAgreementActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.login.ui.UserAgreementActivity.ProxyClick click);

  @Nullable
  public com.quadanex.login.ui.UserAgreementActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A null binding component means the default one is used; attachToRoot decides whether the
    // inflated view is added to root.
    return DataBindingUtil.inflate(inflater, R.layout.activity_user_agreement, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_user_agreement, null, false, null);
  }

  public static ActivityUserAgreementBinding bind(@NonNull View view) {
    // The view must come from activity_user_agreement for the cast to hold.
    return (ActivityUserAgreementBinding) bind(null, view, R.layout.activity_user_agreement);
  }
}
