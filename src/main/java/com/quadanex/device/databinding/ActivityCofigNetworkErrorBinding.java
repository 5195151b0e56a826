/*
 * Declares the binding surface for the network error screen. It exposes the back and retry
 * TextViews and two bindable variables: the screen activity as statusBar and its ProxyClick as
 * click. The setters are abstract and implemented by the Impl subclass, and the getters return
 * whatever was last stored. inflate and bind go through DataBindingUtil with
 * R.layout.activity_cofig_network_error, so the root view must carry the tag that
 * DataBinderMapperImpl checks.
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

public abstract class ActivityCofigNetworkErrorBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView ivBack;

  @NonNull
  public final android.widget.TextView tvTryAgain;

  @Bindable
  protected com.quadanex.device.ui.ConfigNetworkErrActivity mStatusBar;

  @Bindable
  protected com.quadanex.device.ui.ConfigNetworkErrActivity.ProxyClick mClick;

  /**
   * The subclass has already found the views. _localFieldCount goes to ViewDataBinding, which uses
   * it to size its tracking of observed fields.
   */
  protected ActivityCofigNetworkErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView ivBack, android.widget.TextView tvTryAgain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTryAgain = tvTryAgain;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.device.ui.ConfigNetworkErrActivity statusBar);

  @Nullable
  public com.quadanex.device.ui.ConfigNetworkErrActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.device.ui.ConfigNetworkErrActivity.ProxyClick click);

  @Nullable
  public com.quadanex.device.ui.ConfigNetworkErrActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityCofigNetworkErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. Otherwise root can still provide
    // layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.activity_cofig_network_error, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityCofigNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_cofig_network_error, null, false, null);
  }

  public static ActivityCofigNetworkErrorBinding bind(@NonNull View view) {
    // The cast only succeeds if the mapper recognises the view's tag. A mismatched tag makes the
    // mapper throw before any cast happens.
    return (ActivityCofigNetworkErrorBinding) bind(null, view, R.layout.activity_cofig_network_error);
  }
}
