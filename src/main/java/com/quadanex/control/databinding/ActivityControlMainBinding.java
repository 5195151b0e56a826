/*
 * The abstract binding for the control main layout. It holds one final reference to each id'd
 * view, handed in once through the protected constructor, plus two bindable variables. The static
 * inflate and bind methods route through DataBindingUtil or ViewDataBinding.bind with this
 * layout's id, which reaches the control module's DataBinderMapperImpl. That mapper builds
 * ActivityControlMainBindingImpl for the tag layout/activity_control_main_0, and the result is
 * cast back to this type. A root view with a missing or different tag makes that lookup throw, so
 * inflate and bind must use the layout this class belongs to.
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
 * Callers see only this type; the subclass built by the mapper implements the two abstract setters
 * and fills every field through the constructor.
 */
public abstract class ActivityControlMainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvBack;

  @NonNull
  public final android.widget.TextView tvDevName;

  @NonNull
  public final android.widget.TextView tvSettings;

  @NonNull
  public final android.widget.TextView tvDevStatus;

  @NonNull
  public final android.widget.ImageView ivBatteryImage;

  @NonNull
  public final android.widget.TextView tvHomeBattery;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clFaultLayout;

  @NonNull
  public final android.widget.TextView tvErrorTitle;

  @NonNull
  public final android.widget.TextView tvErrorContent;

  @NonNull
  public final android.widget.ImageView ivFaultClose;

  @NonNull
  public final android.widget.FrameLayout layoutMap;

  /**
   * Despite its name, a LottieAnimationView, so animation is driven through that view's methods.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView controlGifView;

  @NonNull
  public final android.widget.LinearLayout llDebugLog;

  @NonNull
  public final android.widget.TextView tvDebug;

  @NonNull
  public final android.widget.TextView tvDebugScroll;

  @NonNull
  public final android.widget.LinearLayout llStatusRoomSelect;

  /**
   * Despite the ll prefix, a ConstraintLayout; casting it to LinearLayout or giving its children
   * LinearLayout params would fail.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout llStatusCleaning;

  @NonNull
  public final android.widget.TextView tvHomeArea;

  @NonNull
  public final android.widget.TextView tvHomeAreaUnit;

  @NonNull
  public final android.widget.TextView tvHomeTime;

  @NonNull
  public final android.widget.TextView tvHomeTimeUnit;

  @NonNull
  public final android.widget.TextView tvSetPointTip;

  @NonNull
  public final android.widget.ImageView ivHomeArea;

  @NonNull
  public final android.widget.ImageView ivHomeSpot;

  @NonNull
  public final android.widget.LinearLayout llHomeClean;

  @NonNull
  public final android.widget.ImageView homeCleanImage;

  @NonNull
  public final android.widget.TextView homeCleanText;

  @NonNull
  public final android.widget.LinearLayout llHomeCharge;

  @NonNull
  public final android.widget.TextView homeChargeText;

  @NonNull
  public final android.widget.TextView tvAdjust;

  /**
   * Despite the fl prefix, a LinearLayout rather than a FrameLayout.
   */
  @NonNull
  public final android.widget.LinearLayout flBottomLayout;

  @NonNull
  public final com.quadanex.control.view.SegmentedGroup rbHomeGroup;

  @NonNull
  public final android.widget.RadioButton rbHomeCommonClean;

  @NonNull
  public final android.widget.RadioButton rbHomeCustomClean;

  @NonNull
  public final android.widget.ImageView ivHomeCleanAction;

  @NonNull
  public final android.widget.LinearLayout layoutCleanConfig;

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
  public final android.widget.LinearLayout layoutCleanCustom;

  @NonNull
  public final android.widget.LinearLayout llCustomCleanNone;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCustomListView;

  /**
   * A bare View with no subtype, so only View methods such as visibility and background apply.
   */
  @NonNull
  public final android.view.View rvCustomListViewLine;

  @NonNull
  public final androidx.cardview.widget.CardView cvCleanSort;

  /**
   * Matches BR.statusBar (4). It changes only through setStatusBar, which the subclass implements,
   * and it is null until then.
   */
  @Bindable
  protected com.quadanex.control.ui.ControlMainActivity mStatusBar;

  /**
   * Matches BR.click (2); set only through setClick and null until then.
   */
  @Bindable
  protected com.quadanex.control.ui.ControlMainActivity.ProxyClick mClick;

  protected ActivityControlMainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvBack, android.widget.TextView tvDevName, android.widget.TextView tvSettings, android.widget.TextView tvDevStatus, android.widget.ImageView ivBatteryImage, android.widget.TextView tvHomeBattery, androidx.constraintlayout.widget.ConstraintLayout clFaultLayout, android.widget.TextView tvErrorTitle, android.widget.TextView tvErrorContent, android.widget.ImageView ivFaultClose, android.widget.FrameLayout layoutMap, com.airbnb.lottie.LottieAnimationView controlGifView, android.widget.LinearLayout llDebugLog, android.widget.TextView tvDebug, android.widget.TextView tvDebugScroll, android.widget.LinearLayout llStatusRoomSelect, androidx.constraintlayout.widget.ConstraintLayout llStatusCleaning, android.widget.TextView tvHomeArea, android.widget.TextView tvHomeAreaUnit, android.widget.TextView tvHomeTime, android.widget.TextView tvHomeTimeUnit, android.widget.TextView tvSetPointTip, android.widget.ImageView ivHomeArea, android.widget.ImageView ivHomeSpot, android.widget.LinearLayout llHomeClean, android.widget.ImageView homeCleanImage, android.widget.TextView homeCleanText, android.widget.LinearLayout llHomeCharge, android.widget.TextView homeChargeText, android.widget.TextView tvAdjust, android.widget.LinearLayout flBottomLayout, com.quadanex.control.view.SegmentedGroup rbHomeGroup, android.widget.RadioButton rbHomeCommonClean, android.widget.RadioButton rbHomeCustomClean, android.widget.ImageView ivHomeCleanAction, android.widget.LinearLayout layoutCleanConfig, android.widget.TextView txtModeName, me.majiajie.pagerbottomtabstrip.PageNavigationView pnvModeTab, android.widget.TextView txtPowerLvName, me.majiajie.pagerbottomtabstrip.PageNavigationView pnvPowerLvTab, android.widget.TextView txtWaterName, me.majiajie.pagerbottomtabstrip.PageNavigationView pnvWaterTab, android.widget.LinearLayout layoutCleanCustom, android.widget.LinearLayout llCustomCleanNone, androidx.recyclerview.widget.RecyclerView rvCustomListView, android.view.View rvCustomListViewLine, androidx.cardview.widget.CardView cvCleanSort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBack = tvBack;
    this.tvDevName = tvDevName;
    this.tvSettings = tvSettings;
    this.tvDevStatus = tvDevStatus;
    this.ivBatteryImage = ivBatteryImage;
    this.tvHomeBattery = tvHomeBattery;
    this.clFaultLayout = clFaultLayout;
    this.tvErrorTitle = tvErrorTitle;
    this.tvErrorContent = tvErrorContent;
    this.ivFaultClose = ivFaultClose;
    this.layoutMap = layoutMap;
    this.controlGifView = controlGifView;
    this.llDebugLog = llDebugLog;
    this.tvDebug = tvDebug;
    this.tvDebugScroll = tvDebugScroll;
    this.llStatusRoomSelect = llStatusRoomSelect;
    this.llStatusCleaning = llStatusCleaning;
    this.tvHomeArea = tvHomeArea;
    this.tvHomeAreaUnit = tvHomeAreaUnit;
    this.tvHomeTime = tvHomeTime;
    this.tvHomeTimeUnit = tvHomeTimeUnit;
    this.tvSetPointTip = tvSetPointTip;
    this.ivHomeArea = ivHomeArea;
    this.ivHomeSpot = ivHomeSpot;
    this.llHomeClean = llHomeClean;
    this.homeCleanImage = homeCleanImage;
    this.homeCleanText = homeCleanText;
    this.llHomeCharge = llHomeCharge;
    this.homeChargeText = homeChargeText;
    this.tvAdjust = tvAdjust;
    this.flBottomLayout = flBottomLayout;
    this.rbHomeGroup = rbHomeGroup;
    this.rbHomeCommonClean = rbHomeCommonClean;
    this.rbHomeCustomClean = rbHomeCustomClean;
    this.ivHomeCleanAction = ivHomeCleanAction;
    this.layoutCleanConfig = layoutCleanConfig;
    this.txtModeName = txtModeName;
    this.pnvModeTab = pnvModeTab;
    this.txtPowerLvName = txtPowerLvName;
    this.pnvPowerLvTab = pnvPowerLvTab;
    this.txtWaterName = txtWaterName;
    this.pnvWaterTab = pnvWaterTab;
    this.layoutCleanCustom = layoutCleanCustom;
    this.llCustomCleanNone = llCustomCleanNone;
    this.rvCustomListView = rvCustomListView;
    this.rvCustomListViewLine = rvCustomListViewLine;
    this.cvCleanSort = cvCleanSort;
  }

  /**
   * Abstract; the subclass stores the value in mStatusBar and decides when the views refresh.
   */
  public abstract void setStatusBar(@Nullable com.quadanex.control.ui.ControlMainActivity statusBar);

  @Nullable
  public com.quadanex.control.ui.ControlMainActivity getStatusBar() {
    return mStatusBar;
  }

  /**
   * Abstract, like setStatusBar; the subclass stores the value in mClick.
   */
  public abstract void setClick(@Nullable com.quadanex.control.ui.ControlMainActivity.ProxyClick click);

  @Nullable
  public com.quadanex.control.ui.ControlMainActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityControlMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_control_main, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityControlMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout params are not resolved and the view stays
    // detached until the caller adds it.
    return DataBindingUtil.inflate(inflater, R.layout.activity_control_main, null, false, null);
  }

  /**
   * Goes through ViewDataBinding.bind with a null component and this layout's id. The view must
   * carry the tag layout/activity_control_main_0, or the mapper throws; the cast holds because
   * that mapper returns ActivityControlMainBindingImpl for this layout.
   */
  public static ActivityControlMainBinding bind(@NonNull View view) {
    return (ActivityControlMainBinding) bind(null, view, R.layout.activity_control_main);
  }
}
