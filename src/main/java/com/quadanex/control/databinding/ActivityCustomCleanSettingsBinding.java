/*
 * Declares the typed view fields and the two bindable variables for the custom-clean settings
 * screen, and gives factory methods that inflate or bind the activity_custom_clean_settings
 * layout. The layout's concrete binding fills the view fields through the constructor and defines
 * the setters, which also request a rebind. Callers get an instance from inflate or bind and then
 * set statusBar and click on it.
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
 * The eleven public view fields are final and set once in the constructor. They stay fixed for the
 * life of the binding.
 */
public abstract class ActivityCustomCleanSettingsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvBackCustom;

  @NonNull
  public final android.widget.TextView tvControlCustomTitle;

  @NonNull
  public final android.widget.TextView tvSaveCustom;

  @NonNull
  public final android.widget.TextView txtModeName;

  @NonNull
  public final me.majiajie.pagerbottomtabstrip.PageNavigationView pnvModeTab;

  @NonNull
  public final android.widget.TextView txtPowerLvName;

  @NonNull
  public final me.majiajie.pagerbottomtabstrip.PageNavigationView pnvPowerLvTab;

  @NonNull
  public final android.widget.TextView txtWaterName;

  @NonNull
  public final me.majiajie.pagerbottomtabstrip.PageNavigationView pnvWaterTab;

  @NonNull
  public final android.widget.TextView txtRepeatName;

  @NonNull
  public final me.majiajie.pagerbottomtabstrip.PageNavigationView pnvRepeatTab;

  /**
   * Written only by the concrete binding's setter. The getter returns whatever was last set, which
   * may be null.
   */
  @Bindable
  protected com.quadanex.control.ui.CustomCleanSettingsActivity mStatusBar;

  @Bindable
  protected com.quadanex.control.ui.CustomCleanSettingsActivity.ProxyClick mClick;

  /**
   * The order of the view parameters must match the slot order used by the concrete binding's
   * constructor. Swapping two parameters of the same type would bind the wrong view without any
   * error.
   */
  protected ActivityCustomCleanSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvBackCustom, android.widget.TextView tvControlCustomTitle, android.widget.TextView tvSaveCustom, android.widget.TextView txtModeName, me.majiajie.pagerbottomtabstrip.PageNavigationView pnvModeTab, android.widget.TextView txtPowerLvName, me.majiajie.pagerbottomtabstrip.PageNavigationView pnvPowerLvTab, android.widget.TextView txtWaterName, me.majiajie.pagerbottomtabstrip.PageNavigationView pnvWaterTab, android.widget.TextView txtRepeatName, me.majiajie.pagerbottomtabstrip.PageNavigationView pnvRepeatTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBackCustom = tvBackCustom;
    this.tvControlCustomTitle = tvControlCustomTitle;
    this.tvSaveCustom = tvSaveCustom;
    this.txtModeName = txtModeName;
    this.pnvModeTab = pnvModeTab;
    this.txtPowerLvName = txtPowerLvName;
    this.pnvPowerLvTab = pnvPowerLvTab;
    this.txtWaterName = txtWaterName;
    this.pnvWaterTab = pnvWaterTab;
    this.txtRepeatName = txtRepeatName;
    this.pnvRepeatTab = pnvRepeatTab;
  }

  /**
   * Implementations store the value and schedule a rebind rather than updating views at once.
   */
  public abstract void setStatusBar(@Nullable com.quadanex.control.ui.CustomCleanSettingsActivity statusBar);

  @Nullable
  public com.quadanex.control.ui.CustomCleanSettingsActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.control.ui.CustomCleanSettingsActivity.ProxyClick click);

  @Nullable
  public com.quadanex.control.ui.CustomCleanSettingsActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Passing a null DataBindingComponent means no custom binding adapters component is used. With
   * attachToRoot true, the inflated tree is added to root before the binding is returned.
   */
  @NonNull
  public static ActivityCustomCleanSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_custom_clean_settings, root, attachToRoot, null);
  }

  /**
   * Inflates with no parent, so layout parameters on the layout's root element have no parent to
   * build them and are not applied.
   */
  @NonNull
  public static ActivityCustomCleanSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_custom_clean_settings, null, false, null);
  }

  /**
   * The view must be the root of an inflated activity_custom_clean_settings layout. The result is
   * cast to this type.
   */
  public static ActivityCustomCleanSettingsBinding bind(@NonNull View view) {
    return (ActivityCustomCleanSettingsBinding) bind(null, view, R.layout.activity_custom_clean_settings);
  }
}
