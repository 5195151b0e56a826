/*
 * Declares the wifi-setup screen's binding: seven view references fixed at construction and two
 * bindable variables whose setters the concrete subclass supplies. Callers get an instance through
 * inflate or bind, which go through DataBindingUtil and return the concrete class for
 * R.layout.activity_wifi_config.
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

public abstract class ActivityWifiConfigBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView ivBack;

  @NonNull
  public final android.widget.TextView tvWifiTip;

  @NonNull
  public final android.widget.TextView tvWifiName;

  @NonNull
  public final android.widget.TextView tvWifiChange;

  @NonNull
  public final android.widget.EditText etWifiPsd;

  @NonNull
  public final android.widget.ImageView ivShowPsd;

  @NonNull
  public final android.widget.TextView tvWifiNext;

  /**
   * Returned by getStatusBar and null until setStatusBar runs.
   */
  @Bindable
  protected com.quadanex.device.ui.WifiConfigActivity mStatusBar;

  /**
   * Handler whose methods the subclass wires to the back, change, show-password and next views in
   * executeBindings.
   */
  @Bindable
  protected com.quadanex.device.ui.WifiConfigActivity.ProxyClick mClick;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The subclass
   * passes 0 because this layout watches none.
   */
  protected ActivityWifiConfigBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView ivBack, android.widget.TextView tvWifiTip, android.widget.TextView tvWifiName, android.widget.TextView tvWifiChange, android.widget.EditText etWifiPsd, android.widget.ImageView ivShowPsd, android.widget.TextView tvWifiNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvWifiTip = tvWifiTip;
    this.tvWifiName = tvWifiName;
    this.tvWifiChange = tvWifiChange;
    this.etWifiPsd = etWifiPsd;
    this.ivShowPsd = ivShowPsd;
    this.tvWifiNext = tvWifiNext;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.device.ui.WifiConfigActivity statusBar);

  @Nullable
  public com.quadanex.device.ui.WifiConfigActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.device.ui.WifiConfigActivity.ProxyClick click);

  @Nullable
  public com.quadanex.device.ui.WifiConfigActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the new view stays unattached.
   * The trailing null means no DataBindingComponent is used.
   */
  @NonNull
  public static ActivityWifiConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_wifi_config, root, attachToRoot, null);
  }

  /**
   * Same as the three-argument form with no parent, so the new root gets no parent layout params.
   */
  @NonNull
  public static ActivityWifiConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_wifi_config, null, false, null);
  }

  /**
   * Wraps a view already inflated from activity_wifi_config and passes no DataBindingComponent.
   */
  public static ActivityWifiConfigBinding bind(@NonNull View view) {
    return (ActivityWifiConfigBinding) bind(null, view, R.layout.activity_wifi_config);
  }
}
