/*
 * Typed handle on the activity_app_privacy_security layout: seven views with ids held as final
 * fields, plus two bindable variables, an AppPrivacySecurityActivity and its ProxyClick. The
 * static factories pass that layout id to DataBindingUtil, which reaches this module's
 * DataBinderMapperImpl; the mapper checks the root tag and builds
 * ActivityAppPrivacySecurityBindingImpl. That subclass implements the setters and wires six of the
 * views to ProxyClick methods.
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

public abstract class ActivityAppPrivacySecurityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAppPrivacyBack;

  @NonNull
  public final android.widget.TextView tvAppSystemPermission;

  @NonNull
  public final android.widget.TextView tvAppUserAgreement;

  @NonNull
  public final android.widget.TextView tvAppPrivacyPolicy;

  /**
   * The only view here that is not a TextView; the subclass attaches no listener to it.
   */
  @NonNull
  public final android.widget.LinearLayout llPersonInfoLayout;

  @NonNull
  public final android.widget.TextView tvAppPersonalInfo;

  @NonNull
  public final android.widget.TextView tvAppWithdrawAuthorization;

  @Bindable
  protected com.quadanex.mine.ui.security.AppPrivacySecurityActivity mStatusBar;

  /**
   * Null until setClick runs; while it is null, the subclass clears every click listener on the
   * next bind.
   */
  @Bindable
  protected com.quadanex.mine.ui.security.AppPrivacySecurityActivity.ProxyClick mClick;

  /**
   * The subclass passes views cast from its mapped bindings array in this parameter order, which
   * must match its slots 1 to 7.
   */
  protected ActivityAppPrivacySecurityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvAppPrivacyBack, android.widget.TextView tvAppSystemPermission, android.widget.TextView tvAppUserAgreement, android.widget.TextView tvAppPrivacyPolicy, android.widget.LinearLayout llPersonInfoLayout, android.widget.TextView tvAppPersonalInfo, android.widget.TextView tvAppWithdrawAuthorization) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAppPrivacyBack = tvAppPrivacyBack;
    this.tvAppSystemPermission = tvAppSystemPermission;
    this.tvAppUserAgreement = tvAppUserAgreement;
    this.tvAppPrivacyPolicy = tvAppPrivacyPolicy;
    this.llPersonInfoLayout = llPersonInfoLayout;
    this.tvAppPersonalInfo = tvAppPersonalInfo;
    this.tvAppWithdrawAuthorization = tvAppWithdrawAuthorization;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.mine.ui.security.AppPrivacySecurityActivity statusBar);

  @Nullable
  public com.quadanex.mine.ui.security.AppPrivacySecurityActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.mine.ui.security.AppPrivacySecurityActivity.ProxyClick click);

  @Nullable
  public com.quadanex.mine.ui.security.AppPrivacySecurityActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityAppPrivacySecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_app_privacy_security, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityAppPrivacySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_app_privacy_security, null, false, null);
  }

  /**
   * The view must be an inflated activity_app_privacy_security root; the mapper rejects a missing
   * tag or a tag for another layout.
   */
  public static ActivityAppPrivacySecurityBinding bind(@NonNull View view) {
    return (ActivityAppPrivacySecurityBinding) bind(null, view, R.layout.activity_app_privacy_security);
  }
}
