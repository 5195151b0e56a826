/*
 * Exposes the views and bindable variables of the cleaning-record detail layout: a back text, two
 * texts and two frame containers. It also provides static inflate and bind entry points tied to
 * that layout. The implementing subclass hands in the mapped views through the constructor and
 * supplies the setters. The getters simply return the last stored value.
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

public abstract class ActivityCleanRecordDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvRecordDetailBack;

  @NonNull
  public final android.widget.TextView tvRecordTimeText;

  @NonNull
  public final android.widget.TextView tvRecordCleanText;

  /**
   * A container view. The layout holds no image view for this slot, only the FrameLayout.
   */
  @NonNull
  public final android.widget.FrameLayout recordDetailMapImage;

  @NonNull
  public final android.widget.FrameLayout flMapCleanDetail;

  /**
   * Set through setStatusBar in the subclass. It stays null until then.
   */
  @Bindable
  protected com.quadanex.settings.ui.record.CleanRecordDetailActivity mStatusBar;

  @Bindable
  protected com.quadanex.settings.ui.record.CleanRecordDetailActivity.ProxyClick mClick;

  /**
   * The subclass passes 0 observable fields and the five views in this exact order. They are
   * assigned without checks, so a null from mapping stays null here.
   */
  protected ActivityCleanRecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvRecordDetailBack, android.widget.TextView tvRecordTimeText, android.widget.TextView tvRecordCleanText, android.widget.FrameLayout recordDetailMapImage, android.widget.FrameLayout flMapCleanDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRecordDetailBack = tvRecordDetailBack;
    this.tvRecordTimeText = tvRecordTimeText;
    this.tvRecordCleanText = tvRecordCleanText;
    this.recordDetailMapImage = recordDetailMapImage;
    this.flMapCleanDetail = flMapCleanDetail;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.settings.ui.record.CleanRecordDetailActivity statusBar);

  @Nullable
  public com.quadanex.settings.ui.record.CleanRecordDetailActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.settings.ui.record.CleanRecordDetailActivity.ProxyClick click);

  @Nullable
  public com.quadanex.settings.ui.record.CleanRecordDetailActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityCleanRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates activity_clean_record_detail, optionally attaching it to root, with a null
    // DataBindingComponent.
    return DataBindingUtil.inflate(inflater, R.layout.activity_clean_record_detail, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityCleanRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller has to add the returned root to a view hierarchy.
    return DataBindingUtil.inflate(inflater, R.layout.activity_clean_record_detail, null, false, null);
  }

  public static ActivityCleanRecordDetailBinding bind(@NonNull View view) {
    // Binds an existing view. It casts the result to this type, assuming the view came from
    // activity_clean_record_detail.
    return (ActivityCleanRecordDetailBinding) bind(null, view, R.layout.activity_clean_record_detail);
  }
}
