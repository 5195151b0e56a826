/*
 * Declares the typed view handle for the app-permissions layout: two TextViews plus two bindable
 * variables, the screen's activity and its ProxyClick handler. The static inflate and bind methods
 * go through DataBindingUtil, which hands back the concrete subclass. Callers then assign the
 * variables through the abstract setters, and the subclass turns the handler into click listeners
 * on the TextViews.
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

public abstract class ActivityAppPrivacySecurityPermissionsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAppPermissionsBack;

  @NonNull
  public final android.widget.TextView tvAppPermissionsSystem;

  /**
   * Written only by the subclass setter, so it stays null until setStatusBar or setVariable runs.
   */
  @Bindable
  protected com.quadanex.mine.ui.security.AppPrivacySecurityPermissionsActivity mStatusBar;

  /**
   * Null until setClick runs; while it is null, a rebind leaves both TextViews without click
   * listeners.
   */
  @Bindable
  protected com.quadanex.mine.ui.security.AppPrivacySecurityPermissionsActivity.ProxyClick mClick;

  /**
   * Receives views the subclass already found by id; _localFieldCount is the number of observable
   * fields the base tracks, 0 here.
   */
  protected ActivityAppPrivacySecurityPermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvAppPermissionsBack, android.widget.TextView tvAppPermissionsSystem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAppPermissionsBack = tvAppPermissionsBack;
    this.tvAppPermissionsSystem = tvAppPermissionsSystem;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.mine.ui.security.AppPrivacySecurityPermissionsActivity statusBar);

  @Nullable
  public com.quadanex.mine.ui.security.AppPrivacySecurityPermissionsActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.mine.ui.security.AppPrivacySecurityPermissionsActivity.ProxyClick click);

  @Nullable
  public com.quadanex.mine.ui.security.AppPrivacySecurityPermissionsActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityAppPrivacySecurityPermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_app_privacy_security_permissions, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityAppPrivacySecurityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_app_privacy_security_permissions, null, false, null);
  }

  /**
   * Casts whatever binding the base class finds or builds for view under this layout id.
   */
  public static ActivityAppPrivacySecurityPermissionsBinding bind(@NonNull View view) {
    return (ActivityAppPrivacySecurityPermissionsBinding) bind(null, view, R.layout.activity_app_privacy_security_permissions);
  }
}
