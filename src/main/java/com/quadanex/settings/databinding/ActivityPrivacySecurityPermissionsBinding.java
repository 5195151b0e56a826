/*
 * Gives typed access to the activity_privacy_security_permissions layout. It exposes a toolbar, a
 * title text and a system-permission row as fixed, non-null views. It keeps a
 * PrivacySecurityPermissionsActivity and its ProxyClick as bindable variables. The concrete
 * subclass implements their setters and attaches the handler to the system-permission row.
 * Instances come from the static inflate and bind helpers, which go through DataBindingUtil.
 */
package com.quadanex.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.settings.R;

public abstract class ActivityPrivacySecurityPermissionsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView txtTitle;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flSystemPermission;

  @Bindable
  protected com.quadanex.settings.ui.security.PrivacySecurityPermissionsActivity mStatusBar;

  @Bindable
  protected com.quadanex.settings.ui.security.PrivacySecurityPermissionsActivity.ProxyClick mClick;

  /**
   * The views are handed in by the subclass in field order, already looked up from the inflated
   * layout. The local field count tells the base how many observable fields to watch.
   */
  protected ActivityPrivacySecurityPermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView txtTitle, androidx.constraintlayout.widget.ConstraintLayout flSystemPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
    this.flSystemPermission = flSystemPermission;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.settings.ui.security.PrivacySecurityPermissionsActivity statusBar);

  @Nullable
  public com.quadanex.settings.ui.security.PrivacySecurityPermissionsActivity getStatusBar() {
    // Returns the activity last passed to setStatusBar, or null if none has been set.
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.settings.ui.security.PrivacySecurityPermissionsActivity.ProxyClick click);

  @Nullable
  public com.quadanex.settings.ui.security.PrivacySecurityPermissionsActivity.ProxyClick getClick() {
    // Returns the handler last passed to setClick. The row's listener reflects it only after the
    // next rebind pass.
    return mClick;
  }

  @NonNull
  public static ActivityPrivacySecurityPermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with no binding component. When attachToRoot is false, root only lends layout
    // parameters.
    return DataBindingUtil.inflate(inflater, R.layout.activity_privacy_security_permissions, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityPrivacySecurityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML root's layout parameters are not applied at inflation.
    return DataBindingUtil.inflate(inflater, R.layout.activity_privacy_security_permissions, null, false, null);
  }

  public static ActivityPrivacySecurityPermissionsBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of creating one, then casts the result to this type.
    return (ActivityPrivacySecurityPermissionsBinding) bind(null, view, R.layout.activity_privacy_security_permissions);
  }
}
