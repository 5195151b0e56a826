/*
 * Declares the privacy-policy screen's binding over the activity_privacy_policy layout. It exposes
 * a back TextView and a WebView and holds a PrivacyPolicyActivity and its ProxyClick as bindable
 * variables. inflate and bind go through DataBindingUtil with that layout, the concrete class
 * implements the setters, and the getters return the fields those setters write.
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

public abstract class ActivityPrivacyPolicyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvPrivacyBack;

  @NonNull
  public final android.webkit.WebView wvContent;

  @Bindable
  protected com.quadanex.login.ui.PrivacyPolicyActivity mStatusBar;

  /**
   * Null until setClick runs; while null the back view has no listener.
   */
  @Bindable
  protected com.quadanex.login.ui.PrivacyPolicyActivity.ProxyClick mClick;

  /**
   * Both views go into final fields and cannot be replaced afterwards.
   */
  protected ActivityPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvPrivacyBack, android.webkit.WebView wvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPrivacyBack = tvPrivacyBack;
    this.wvContent = wvContent;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.login.ui.PrivacyPolicyActivity statusBar);

  @Nullable
  public com.quadanex.login.ui.PrivacyPolicyActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.login.ui.PrivacyPolicyActivity.ProxyClick click);

  @Nullable
  public com.quadanex.login.ui.PrivacyPolicyActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_privacy_policy, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_privacy_policy, null, false, null);
  }

  /**
   * Expects a view inflated from activity_privacy_policy; any other layout fails the cast.
   */
  public static ActivityPrivacyPolicyBinding bind(@NonNull View view) {
    return (ActivityPrivacyPolicyBinding) bind(null, view, R.layout.activity_privacy_policy);
  }
}
