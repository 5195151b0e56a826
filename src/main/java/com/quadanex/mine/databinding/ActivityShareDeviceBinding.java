/*
 * Declares the typed view handle for the share-devices layout, holding a Toolbar, a title
 * TextView, a TabLayout and a FrameLayout. It has one bindable activity variable. The static
 * methods inflate or bind through DataBindingUtil and return the concrete subclass. Tabs, title
 * text and the FrameLayout's contents are left to code that uses these fields, since this binding
 * sets none of them.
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

public abstract class ActivityShareDeviceBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView txtTitle;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabShareDevices;

  @NonNull
  public final android.widget.FrameLayout fragShareDevices;

  /**
   * Stays null until setStatusBar or setVariable assigns it in the subclass.
   */
  @Bindable
  protected com.quadanex.mine.ui.share.device.ShareDeviceActivity mStatusBar;

  /**
   * The four views arrive from slots 1 to 4 in this order; _localFieldCount is passed as 0.
   */
  protected ActivityShareDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView txtTitle, com.google.android.material.tabs.TabLayout tabShareDevices, android.widget.FrameLayout fragShareDevices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
    this.tabShareDevices = tabShareDevices;
    this.fragShareDevices = fragShareDevices;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.mine.ui.share.device.ShareDeviceActivity statusBar);

  @Nullable
  public com.quadanex.mine.ui.share.device.ShareDeviceActivity getStatusBar() {
    return mStatusBar;
  }

  @NonNull
  public static ActivityShareDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_share_device, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityShareDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_share_device, null, false, null);
  }

  /**
   * Casts the binding resolved for view under the share-devices layout id.
   */
  public static ActivityShareDeviceBinding bind(@NonNull View view) {
    return (ActivityShareDeviceBinding) bind(null, view, R.layout.activity_share_device);
  }
}
