/*
 * Gives typed access to the views of the clean-config dialog layout: the close image, the edge and
 * spot mode rows, and the power and water level names and tabs. It also inflates or binds
 * fragment_clean_config_dialog. The class declares no bindable variables, so callers only read its
 * view fields and attach behavior themselves.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.control.R;

/**
 * The twelve view fields are final and set once from the mapped layout in constructor order.
 */
public abstract class FragmentCleanConfigDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imClose;

  @NonNull
  public final android.widget.LinearLayout llModeEdge;

  @NonNull
  public final android.widget.ImageView ivModeEdge;

  @NonNull
  public final android.widget.TextView tvModeEdge;

  @NonNull
  public final android.widget.LinearLayout llModeSpot;

  @NonNull
  public final android.widget.ImageView ivModeSpot;

  @NonNull
  public final android.widget.TextView tvModeSpot;

  @NonNull
  public final android.widget.TextView txtPowerName;

  @NonNull
  public final me.majiajie.pagerbottomtabstrip.PageNavigationView pnvPowerTab;

  @NonNull
  public final android.widget.LinearLayout flWaterTitleContent;

  @NonNull
  public final android.widget.TextView txtWaterLvName;

  @NonNull
  public final me.majiajie.pagerbottomtabstrip.PageNavigationView pnvWaterLvTab;

  /**
   * The parameter order must match slots 1 to 12 of the concrete binding. Two LinearLayouts or two
   * ImageViews swapped there would compile and bind the wrong views.
   */
  protected FragmentCleanConfigDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imClose, android.widget.LinearLayout llModeEdge, android.widget.ImageView ivModeEdge, android.widget.TextView tvModeEdge, android.widget.LinearLayout llModeSpot, android.widget.ImageView ivModeSpot, android.widget.TextView tvModeSpot, android.widget.TextView txtPowerName, me.majiajie.pagerbottomtabstrip.PageNavigationView pnvPowerTab, android.widget.LinearLayout flWaterTitleContent, android.widget.TextView txtWaterLvName, me.majiajie.pagerbottomtabstrip.PageNavigationView pnvWaterLvTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imClose = imClose;
    this.llModeEdge = llModeEdge;
    this.ivModeEdge = ivModeEdge;
    this.tvModeEdge = tvModeEdge;
    this.llModeSpot = llModeSpot;
    this.ivModeSpot = ivModeSpot;
    this.tvModeSpot = tvModeSpot;
    this.txtPowerName = txtPowerName;
    this.pnvPowerTab = pnvPowerTab;
    this.flWaterTitleContent = flWaterTitleContent;
    this.txtWaterLvName = txtWaterLvName;
    this.pnvWaterLvTab = pnvWaterLvTab;
  }

  /**
   * A null component means no custom binding adapters component is used. When attachToRoot is
   * false, root only provides layout parameters for the inflated root.
   */
  @NonNull
  public static FragmentCleanConfigDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_clean_config_dialog, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentCleanConfigDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_clean_config_dialog, null, false, null);
  }

  /**
   * The view must be the root of a fragment_clean_config_dialog layout. The returned binding is
   * cast to this type.
   */
  public static FragmentCleanConfigDialogBinding bind(@NonNull View view) {
    return (FragmentCleanConfigDialogBinding) bind(null, view, R.layout.fragment_clean_config_dialog);
  }
}
