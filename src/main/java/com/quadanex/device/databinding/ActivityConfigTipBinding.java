/*
 * Binding surface for the configuration tip screen. It exposes six views (back, guide image, guide
 * text, check icon, check-light text, next button) and the statusBar and click variables for
 * ConfigTipActivity. The setters are abstract and implemented by the Impl, and the getters return
 * the stored fields. inflate and bind resolve R.layout.activity_config_tip through DataBindingUtil
 * and the mapper's tag check.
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

public abstract class ActivityConfigTipBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView ivBack;

  @NonNull
  public final android.widget.ImageView ivRobotGuideImage;

  @NonNull
  public final android.widget.TextView tvGuideText;

  @NonNull
  public final android.widget.ImageView ivCheck;

  @NonNull
  public final android.widget.TextView tvCheckLight;

  @NonNull
  public final android.widget.TextView tvConfigNext;

  @Bindable
  protected com.quadanex.device.ui.ConfigTipActivity mStatusBar;

  @Bindable
  protected com.quadanex.device.ui.ConfigTipActivity.ProxyClick mClick;

  /**
   * The argument order must match slots 1 to 6 in the Impl's view id table, because the Impl
   * passes bindings[1] through bindings[6] positionally.
   */
  protected ActivityConfigTipBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView ivBack, android.widget.ImageView ivRobotGuideImage, android.widget.TextView tvGuideText, android.widget.ImageView ivCheck, android.widget.TextView tvCheckLight, android.widget.TextView tvConfigNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivRobotGuideImage = ivRobotGuideImage;
    this.tvGuideText = tvGuideText;
    this.ivCheck = ivCheck;
    this.tvCheckLight = tvCheckLight;
    this.tvConfigNext = tvConfigNext;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.device.ui.ConfigTipActivity statusBar);

  @Nullable
  public com.quadanex.device.ui.ConfigTipActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.device.ui.ConfigTipActivity.ProxyClick click);

  @Nullable
  public com.quadanex.device.ui.ConfigTipActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityConfigTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. Otherwise root can still provide
    // layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.activity_config_tip, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityConfigTipBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_config_tip, null, false, null);
  }

  public static ActivityConfigTipBinding bind(@NonNull View view) {
    // A view whose tag is not this layout's tag makes the mapper throw before the cast.
    return (ActivityConfigTipBinding) bind(null, view, R.layout.activity_config_tip);
  }
}
