/*
 * Binding surface for the device selection screen. It exposes a back TextView and a RecyclerView,
 * plus statusBar and click variables typed to ConfigDeviceSelectActivity and its ProxyClick. The
 * setters are abstract and implemented by the Impl, and the getters return the stored fields. The
 * static inflate and bind helpers get an instance through DataBindingUtil for
 * R.layout.activity_config_device_select.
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

public abstract class ActivityConfigDeviceSelectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView ivBack;

  /**
   * Exposed only as a view reference. Nothing in the binding sets its adapter or items.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDeviceConfigSelect;

  @Bindable
  protected com.quadanex.device.ui.ConfigDeviceSelectActivity mStatusBar;

  @Bindable
  protected com.quadanex.device.ui.ConfigDeviceSelectActivity.ProxyClick mClick;

  /**
   * The parameter order (back view, then list) must match slots 1 and 2 in the Impl's view id
   * table.
   */
  protected ActivityConfigDeviceSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView ivBack, androidx.recyclerview.widget.RecyclerView rvDeviceConfigSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvDeviceConfigSelect = rvDeviceConfigSelect;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.device.ui.ConfigDeviceSelectActivity statusBar);

  @Nullable
  public com.quadanex.device.ui.ConfigDeviceSelectActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.device.ui.ConfigDeviceSelectActivity.ProxyClick click);

  @Nullable
  public com.quadanex.device.ui.ConfigDeviceSelectActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityConfigDeviceSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. Otherwise root can still provide
    // layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.activity_config_device_select, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityConfigDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_config_device_select, null, false, null);
  }

  public static ActivityConfigDeviceSelectBinding bind(@NonNull View view) {
    // The mapper throws if the view's tag is not this layout's tag, so the cast only ever sees the
    // matching Impl.
    return (ActivityConfigDeviceSelectBinding) bind(null, view, R.layout.activity_config_device_select);
  }
}
