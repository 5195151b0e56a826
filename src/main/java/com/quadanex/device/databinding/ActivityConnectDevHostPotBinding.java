/*
 * Binding surface for the device hotspot connection screen. It exposes a back TextView, a device
 * name TextView, a guide ImageView and a select-wifi TextView, plus the statusBar and click
 * variables for ConnectDevHostPotActivity. The setters are abstract and implemented by the Impl,
 * and the getters return the stored fields. The static inflate and bind helpers get an instance
 * through DataBindingUtil for R.layout.activity_connect_dev_host_pot.
 */
package com.quadanex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.device.R;

public abstract class ActivityConnectDevHostPotBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView ivBack;

  /**
   * The binding never writes this view's text, so any text in it comes from the layout or from
   * code holding the reference.
   */
  @NonNull
  public final android.widget.TextView tvDevName;

  @NonNull
  public final android.widget.ImageView ivWifiGuideTip;

  @NonNull
  public final android.widget.TextView tvSelectWifi;

  @Bindable
  protected com.quadanex.device.ui.ConnectDevHostPotActivity mStatusBar;

  @Bindable
  protected com.quadanex.device.ui.ConnectDevHostPotActivity.ProxyClick mClick;

  /**
   * The argument order must match slots 1 to 4 in the Impl's view id table.
   */
  protected ActivityConnectDevHostPotBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView ivBack, android.widget.TextView tvDevName, android.widget.ImageView ivWifiGuideTip, android.widget.TextView tvSelectWifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvDevName = tvDevName;
    this.ivWifiGuideTip = ivWifiGuideTip;
    this.tvSelectWifi = tvSelectWifi;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.device.ui.ConnectDevHostPotActivity statusBar);

  @Nullable
  public com.quadanex.device.ui.ConnectDevHostPotActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.device.ui.ConnectDevHostPotActivity.ProxyClick click);

  @Nullable
  public com.quadanex.device.ui.ConnectDevHostPotActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityConnectDevHostPotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. Otherwise root can still provide
    // layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.activity_connect_dev_host_pot, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityConnectDevHostPotBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_connect_dev_host_pot, null, false, null);
  }

  public static ActivityConnectDevHostPotBinding bind(@NonNull View view) {
    // The mapper throws for a view whose tag belongs to another layout, so the cast sees only the
    // matching Impl.
    return (ActivityConnectDevHostPotBinding) bind(null, view, R.layout.activity_connect_dev_host_pot);
  }
}
