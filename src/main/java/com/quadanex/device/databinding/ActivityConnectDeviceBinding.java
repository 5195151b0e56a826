/*
 * Binding surface for the device connection screen. It exposes eight views: a back TextView, a
 * step image, three step ImageViews, two failure TextViews and a retry TextView. It also holds
 * three bindable variables: statusBar and activity, both typed ConnectDeviceActivity, and click,
 * its ProxyClick. All three setters are abstract and left to a subclass, and each getter returns
 * its stored field. The static inflate and bind helpers resolve R.layout.activity_connect_device
 * through DataBindingUtil, which relies on the mapper's tag check.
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

public abstract class ActivityConnectDeviceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView ivBack;

  @NonNull
  public final android.widget.ImageView imBindStep;

  @NonNull
  public final android.widget.ImageView imStep1;

  @NonNull
  public final android.widget.TextView tvFailSecond;

  @NonNull
  public final android.widget.ImageView imStep2;

  @NonNull
  public final android.widget.TextView tvFailThird;

  @NonNull
  public final android.widget.ImageView imStep3;

  @NonNull
  public final android.widget.TextView tvTryAgain;

  @Bindable
  protected com.quadanex.device.ui.ConnectDeviceActivity mStatusBar;

  @Bindable
  protected com.quadanex.device.ui.ConnectDeviceActivity.ProxyClick mClick;

  /**
   * This is a separate variable from mStatusBar even though both have the same type. Each has its
   * own setter and getter, and setting one never changes the other.
   */
  @Bindable
  protected com.quadanex.device.ui.ConnectDeviceActivity mActivity;

  /**
   * A subclass must pass the views in exactly this order. Each is stored once and is final, so the
   * references never change for the life of the binding.
   */
  protected ActivityConnectDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView ivBack, android.widget.ImageView imBindStep, android.widget.ImageView imStep1, android.widget.TextView tvFailSecond, android.widget.ImageView imStep2, android.widget.TextView tvFailThird, android.widget.ImageView imStep3, android.widget.TextView tvTryAgain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.imBindStep = imBindStep;
    this.imStep1 = imStep1;
    this.tvFailSecond = tvFailSecond;
    this.imStep2 = imStep2;
    this.tvFailThird = tvFailThird;
    this.imStep3 = imStep3;
    this.tvTryAgain = tvTryAgain;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.device.ui.ConnectDeviceActivity statusBar);

  @Nullable
  public com.quadanex.device.ui.ConnectDeviceActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.device.ui.ConnectDeviceActivity.ProxyClick click);

  @Nullable
  public com.quadanex.device.ui.ConnectDeviceActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Abstract like the other setters, so storing and notifying the change is left to the subclass.
   */
  public abstract void setActivity(@Nullable com.quadanex.device.ui.ConnectDeviceActivity activity);

  @Nullable
  public com.quadanex.device.ui.ConnectDeviceActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. Otherwise root can still provide
    // layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.activity_connect_device, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_connect_device, null, false, null);
  }

  public static ActivityConnectDeviceBinding bind(@NonNull View view) {
    // The mapper throws if the view's tag is not this layout's tag, so a wrong view fails before
    // the cast.
    return (ActivityConnectDeviceBinding) bind(null, view, R.layout.activity_connect_device);
  }
}
