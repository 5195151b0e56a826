/*
 * Typed handle on the fragment_plan_config_dialog layout: a suction label and tab strip, a water
 * title row with its label and tab strip, and a save image. Each is a final field filled once by
 * the subclass constructor. The layout declares no variables, so there are no setters. Callers get
 * an instance through inflate or bind and work with the views directly.
 */
package com.quadanex.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.settings.R;

public abstract class FragmentPlanConfigDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView txtPowerName;

  @NonNull
  public final android.widget.ImageView imSave;

  @NonNull
  public final me.majiajie.pagerbottomtabstrip.PageNavigationView pnvPowerTab;

  @NonNull
  public final android.widget.LinearLayout flWaterTitleContent;

  @NonNull
  public final android.widget.TextView txtWaterLvName;

  @NonNull
  public final me.majiajie.pagerbottomtabstrip.PageNavigationView pnvWaterLvTab;

  /**
   * The views arrive already cast and in field order. PageNavigationView comes from the
   * pagerbottomtabstrip library.
   */
  protected FragmentPlanConfigDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView txtPowerName, android.widget.ImageView imSave, me.majiajie.pagerbottomtabstrip.PageNavigationView pnvPowerTab, android.widget.LinearLayout flWaterTitleContent, android.widget.TextView txtWaterLvName, me.majiajie.pagerbottomtabstrip.PageNavigationView pnvWaterLvTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtPowerName = txtPowerName;
    this.imSave = imSave;
    this.pnvPowerTab = pnvPowerTab;
    this.flWaterTitleContent = flWaterTitleContent;
    this.txtWaterLvName = txtWaterLvName;
    this.pnvWaterLvTab = pnvWaterLvTab;
  }

  /**
   * Attaches the hierarchy to root only when attachToRoot is true. The null argument means no
   * DataBindingComponent is used.
   */
  @NonNull
  public static FragmentPlanConfigDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_plan_config_dialog, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentPlanConfigDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_plan_config_dialog, null, false, null);
  }

  /**
   * Wraps a view already inflated from fragment_plan_config_dialog.
   */
  public static FragmentPlanConfigDialogBinding bind(@NonNull View view) {
    return (FragmentPlanConfigDialogBinding) bind(null, view, R.layout.fragment_plan_config_dialog);
  }
}
