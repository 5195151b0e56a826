/*
 * Declares the view handles and bindable variables of the map creation tip layout, including a
 * LottieAnimationView and a ViewPager, plus the static inflate and bind entry points. The concrete
 * subclass supplies the located views to the constructor and implements the setters that mark the
 * binding dirty. The getters return whatever the last setter stored.
 */
package com.quadanex.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.maps.R;

public abstract class ActivityMapCreateTipBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvMapCreateBack;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView mapCreateGifView;

  @NonNull
  public final androidx.viewpager.widget.ViewPager vpNewMap;

  @NonNull
  public final android.widget.LinearLayout llPointNewMap;

  @NonNull
  public final android.widget.TextView tvMapCreateTip;

  @NonNull
  public final android.widget.TextView tvCreateMapNew;

  /**
   * Changing this through setStatusBar rather than by direct assignment is what marks the binding
   * dirty and requests a rebind.
   */
  @Bindable
  protected com.quadanex.maps.ui.MapCreateTipActivity mStatusBar;

  /**
   * Supplies the callbacks for the back and create-new views; null leaves both without listeners
   * after the next pass.
   */
  @Bindable
  protected com.quadanex.maps.ui.MapCreateTipActivity.ProxyClick mClick;

  /**
   * The view arguments follow the field order and are stored once; none may be null.
   */
  protected ActivityMapCreateTipBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvMapCreateBack, com.airbnb.lottie.LottieAnimationView mapCreateGifView, androidx.viewpager.widget.ViewPager vpNewMap, android.widget.LinearLayout llPointNewMap, android.widget.TextView tvMapCreateTip, android.widget.TextView tvCreateMapNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMapCreateBack = tvMapCreateBack;
    this.mapCreateGifView = mapCreateGifView;
    this.vpNewMap = vpNewMap;
    this.llPointNewMap = llPointNewMap;
    this.tvMapCreateTip = tvMapCreateTip;
    this.tvCreateMapNew = tvCreateMapNew;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.maps.ui.MapCreateTipActivity statusBar);

  @Nullable
  public com.quadanex.maps.ui.MapCreateTipActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.maps.ui.MapCreateTipActivity.ProxyClick click);

  @Nullable
  public com.quadanex.maps.ui.MapCreateTipActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityMapCreateTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root only supplies layout parameters unless attachToRoot
    // is true.
    return DataBindingUtil.inflate(inflater, R.layout.activity_map_create_tip, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityMapCreateTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree with no parent-derived layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.activity_map_create_tip, null, false, null);
  }

  public static ActivityMapCreateTipBinding bind(@NonNull View view) {
    // Succeeds only for the root of activity_map_create_tip carrying its layout tag; other views
    // fail the mapper's tag check.
    return (ActivityMapCreateTipBinding) bind(null, view, R.layout.activity_map_create_tip);
  }
}
