/*
 * Holds the views of the consumable-detail layout: a back text, an item image, texts for percent,
 * use time and tip, and a reset text. It also holds two bindable variables for the screen and its
 * click handler. The implementing subclass passes the mapped views into the constructor and writes
 * the variables through its setters. The inflate and bind factories connect this type to
 * activity_consumable_detail.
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

public abstract class ActivityConsumableDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvConsumableBack;

  /**
   * The only ImageView among the handles. Its slot in the subclass casts to ImageView, so the
   * layout must hold one there.
   */
  @NonNull
  public final android.widget.ImageView ivItemImage;

  @NonNull
  public final android.widget.TextView tvItemPercent;

  @NonNull
  public final android.widget.TextView tvItemUseTime;

  @NonNull
  public final android.widget.TextView tvItemTip;

  @NonNull
  public final android.widget.TextView tvConsumableReset;

  /**
   * Written by the subclass setter. getStatusBar returns it unchanged, which is null before any
   * set.
   */
  @Bindable
  protected com.quadanex.settings.ui.consumables.ConsumableDetailActivity mStatusBar;

  @Bindable
  protected com.quadanex.settings.ui.consumables.ConsumableDetailActivity.ProxyClick mClick;

  /**
   * Six views in fixed order, plus the observable field count. The subclass passes 0 for that
   * count.
   */
  protected ActivityConsumableDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvConsumableBack, android.widget.ImageView ivItemImage, android.widget.TextView tvItemPercent, android.widget.TextView tvItemUseTime, android.widget.TextView tvItemTip, android.widget.TextView tvConsumableReset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvConsumableBack = tvConsumableBack;
    this.ivItemImage = ivItemImage;
    this.tvItemPercent = tvItemPercent;
    this.tvItemUseTime = tvItemUseTime;
    this.tvItemTip = tvItemTip;
    this.tvConsumableReset = tvConsumableReset;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.settings.ui.consumables.ConsumableDetailActivity statusBar);

  @Nullable
  public com.quadanex.settings.ui.consumables.ConsumableDetailActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.settings.ui.consumables.ConsumableDetailActivity.ProxyClick click);

  @Nullable
  public com.quadanex.settings.ui.consumables.ConsumableDetailActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityConsumableDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil with no component. attachToRoot decides whether root becomes the parent
    // of the new tree.
    return DataBindingUtil.inflate(inflater, R.layout.activity_consumable_detail, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityConsumableDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, for callers that place the root themselves, such as in
    // setContentView.
    return DataBindingUtil.inflate(inflater, R.layout.activity_consumable_detail, null, false, null);
  }

  public static ActivityConsumableDetailBinding bind(@NonNull View view) {
    // Casts the binding found for an already inflated activity_consumable_detail view.
    return (ActivityConsumableDetailBinding) bind(null, view, R.layout.activity_consumable_detail);
  }
}
