/*
 * Declares the typed view handle for the person-info layout: a back TextView, a NestedScrollView
 * and two RecyclerViews, plus bindable activity and ProxyClick variables. Inflating or binding
 * through the static methods returns the concrete subclass. That subclass turns the click variable
 * into a listener on the back TextView. The scroll view and lists are exposed only as fields, and
 * this binding assigns them no adapter or content.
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

public abstract class ActivityAppPrivacySecurityPersonInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvPersonInfoBack;

  @NonNull
  public final androidx.core.widget.NestedScrollView svPersonInfo;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPersonInfo;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDeviceInfo;

  /**
   * Stays null until setStatusBar or setVariable assigns it in the subclass.
   */
  @Bindable
  protected com.quadanex.mine.ui.security.AppPrivacySecurityPersonInfoActivity mStatusBar;

  /**
   * While this is null, a rebind clears the back TextView's listener.
   */
  @Bindable
  protected com.quadanex.mine.ui.security.AppPrivacySecurityPersonInfoActivity.ProxyClick mClick;

  /**
   * All four views come from slots 1 to 4 of the subclass's mapped array; _localFieldCount is
   * passed as 0.
   */
  protected ActivityAppPrivacySecurityPersonInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvPersonInfoBack, androidx.core.widget.NestedScrollView svPersonInfo, androidx.recyclerview.widget.RecyclerView rvPersonInfo, androidx.recyclerview.widget.RecyclerView rvDeviceInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPersonInfoBack = tvPersonInfoBack;
    this.svPersonInfo = svPersonInfo;
    this.rvPersonInfo = rvPersonInfo;
    this.rvDeviceInfo = rvDeviceInfo;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.mine.ui.security.AppPrivacySecurityPersonInfoActivity statusBar);

  @Nullable
  public com.quadanex.mine.ui.security.AppPrivacySecurityPersonInfoActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.mine.ui.security.AppPrivacySecurityPersonInfoActivity.ProxyClick click);

  @Nullable
  public com.quadanex.mine.ui.security.AppPrivacySecurityPersonInfoActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityAppPrivacySecurityPersonInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_app_privacy_security_person_info, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityAppPrivacySecurityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_app_privacy_security_person_info, null, false, null);
  }

  /**
   * Casts the binding that the base class resolves for view under the person-info layout id.
   */
  public static ActivityAppPrivacySecurityPersonInfoBinding bind(@NonNull View view) {
    return (ActivityAppPrivacySecurityPersonInfoBinding) bind(null, view, R.layout.activity_app_privacy_security_person_info);
  }
}
