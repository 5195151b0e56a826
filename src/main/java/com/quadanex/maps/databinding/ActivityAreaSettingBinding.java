/*
 * Declares the view handles and the two bindable variables of the area setting layout, together
 * with the static entry points that inflate or bind it. Each final view field is set once by the
 * constructor from views that the concrete subclass locates. mStatusBar and mClick are read
 * through getters here but changed through abstract setters, which the subclass implements to mark
 * the binding dirty. inflate creates the view tree and its binding together, while bind attaches a
 * binding to a tree that already exists.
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

public abstract class ActivityAreaSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAreaBack;

  @NonNull
  public final android.widget.FrameLayout flAreaSettingMap;

  @NonNull
  public final android.widget.ImageView ivSplitDraw;

  @NonNull
  public final android.widget.LinearLayout selectRoomTipLayout;

  @NonNull
  public final android.widget.LinearLayout splitTipLayout;

  @NonNull
  public final android.widget.TextView tvSplitClose;

  @NonNull
  public final android.widget.TextView tvSplitSave;

  @NonNull
  public final android.widget.LinearLayout areaEditLayout;

  @NonNull
  public final android.widget.TextView tvAreaMerge;

  @NonNull
  public final android.widget.TextView tvAreaSplit;

  @NonNull
  public final android.widget.TextView tvAreaRename;

  /**
   * Assigning this directly instead of calling setStatusBar would store the value without marking
   * the binding dirty or scheduling a rebind.
   */
  @Bindable
  protected com.quadanex.maps.ui.area.AreaEditActivity mStatusBar;

  /**
   * Holds the callbacks that the subclass wires to this layout's clickable views on each binding
   * pass; null leaves those views without listeners.
   */
  @Bindable
  protected com.quadanex.maps.ui.area.AreaEditActivity.ProxyClick mClick;

  protected ActivityAreaSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvAreaBack, android.widget.FrameLayout flAreaSettingMap, android.widget.ImageView ivSplitDraw, android.widget.LinearLayout selectRoomTipLayout, android.widget.LinearLayout splitTipLayout, android.widget.TextView tvSplitClose, android.widget.TextView tvSplitSave, android.widget.LinearLayout areaEditLayout, android.widget.TextView tvAreaMerge, android.widget.TextView tvAreaSplit, android.widget.TextView tvAreaRename) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAreaBack = tvAreaBack;
    this.flAreaSettingMap = flAreaSettingMap;
    this.ivSplitDraw = ivSplitDraw;
    this.selectRoomTipLayout = selectRoomTipLayout;
    this.splitTipLayout = splitTipLayout;
    this.tvSplitClose = tvSplitClose;
    this.tvSplitSave = tvSplitSave;
    this.areaEditLayout = areaEditLayout;
    this.tvAreaMerge = tvAreaMerge;
    this.tvAreaSplit = tvAreaSplit;
    this.tvAreaRename = tvAreaRename;
  }

  /**
   * Implementations store the value, set its dirty bit, notify observers and request a rebind.
   */
  public abstract void setStatusBar(@Nullable com.quadanex.maps.ui.area.AreaEditActivity statusBar);

  @Nullable
  public com.quadanex.maps.ui.area.AreaEditActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.maps.ui.area.AreaEditActivity.ProxyClick click);

  @Nullable
  public com.quadanex.maps.ui.area.AreaEditActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityAreaSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A null binding component means the default is used; with attachToRoot false, root only
    // supplies layout parameters and the view stays unattached.
    return DataBindingUtil.inflate(inflater, R.layout.activity_area_setting, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityAreaSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is returned
    // unattached.
    return DataBindingUtil.inflate(inflater, R.layout.activity_area_setting, null, false, null);
  }

  /**
   * The view must be the root of activity_area_setting and carry its layout tag, otherwise the
   * mapper's tag check throws before the cast.
   */
  public static ActivityAreaSettingBinding bind(@NonNull View view) {
    return (ActivityAreaSettingBinding) bind(null, view, R.layout.activity_area_setting);
  }
}
