/*
 * Declares the view handles and bindable variables of the map detail layout, with back, rename,
 * delete and set-current controls, plus the static inflate and bind entry points. The concrete
 * subclass supplies the located views and implements the setters that mark the binding dirty. The
 * getters simply return the stored variables.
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

public abstract class ActivityMapDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvMapDetailBack;

  @NonNull
  public final android.widget.TextView tvMapDetail;

  @NonNull
  public final android.widget.TextView tvMapRename;

  @NonNull
  public final android.widget.FrameLayout flMapDetail;

  @NonNull
  public final android.widget.TextView tvMapDelete;

  @NonNull
  public final android.widget.Button btnSetCurrent;

  /**
   * Set it through setStatusBar; direct assignment skips the dirty bit and the rebind request.
   */
  @Bindable
  protected com.quadanex.maps.ui.MapDetailActivity mStatusBar;

  /**
   * Provides the four click callbacks; null clears all four listeners on the next pass.
   */
  @Bindable
  protected com.quadanex.maps.ui.MapDetailActivity.ProxyClick mClick;

  /**
   * btnSetCurrent is typed as a Button, while the other clickable views are TextViews; all
   * arguments are stored once in field order.
   */
  protected ActivityMapDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvMapDetailBack, android.widget.TextView tvMapDetail, android.widget.TextView tvMapRename, android.widget.FrameLayout flMapDetail, android.widget.TextView tvMapDelete, android.widget.Button btnSetCurrent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMapDetailBack = tvMapDetailBack;
    this.tvMapDetail = tvMapDetail;
    this.tvMapRename = tvMapRename;
    this.flMapDetail = flMapDetail;
    this.tvMapDelete = tvMapDelete;
    this.btnSetCurrent = btnSetCurrent;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.maps.ui.MapDetailActivity statusBar);

  @Nullable
  public com.quadanex.maps.ui.MapDetailActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.maps.ui.MapDetailActivity.ProxyClick click);

  @Nullable
  public com.quadanex.maps.ui.MapDetailActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityMapDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root gives layout parameters and is attached to only
    // when attachToRoot is true.
    return DataBindingUtil.inflate(inflater, R.layout.activity_map_detail, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityMapDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a parentless, unattached tree.
    return DataBindingUtil.inflate(inflater, R.layout.activity_map_detail, null, false, null);
  }

  public static ActivityMapDetailBinding bind(@NonNull View view) {
    // The view must be the tagged root of activity_map_detail, otherwise the mapper rejects it
    // before this cast.
    return (ActivityMapDetailBinding) bind(null, view, R.layout.activity_map_detail);
  }
}
