/*
 * Declares typed view handles and two bindable variables for the cleaning-record layout. Static
 * factories inflate or bind that layout through DataBindingUtil. The concrete subclass fills the
 * six view fields through this constructor and implements setStatusBar and setClick. The getters
 * return whatever a setter last stored, or null before any setter runs.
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

public abstract class ActivityCleanRecordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvRecordBack;

  @NonNull
  public final android.widget.TextView tvRecordTimeText;

  @NonNull
  public final android.widget.TextView tvRecordCleanText;

  @NonNull
  public final android.widget.TextView tvRecordTimesText;

  @NonNull
  public final android.widget.LinearLayout historyNoneLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRecordListView;

  /**
   * Holds the screen object passed to setStatusBar. It is protected so the subclass setter can
   * write it directly.
   */
  @Bindable
  protected com.quadanex.settings.ui.record.CleanRecordActivity mStatusBar;

  @Bindable
  protected com.quadanex.settings.ui.record.CleanRecordActivity.ProxyClick mClick;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the subclass
   * passes 0. The views are stored in argument order, which must match the subclass's casts.
   */
  protected ActivityCleanRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvRecordBack, android.widget.TextView tvRecordTimeText, android.widget.TextView tvRecordCleanText, android.widget.TextView tvRecordTimesText, android.widget.LinearLayout historyNoneLayout, androidx.recyclerview.widget.RecyclerView rvRecordListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRecordBack = tvRecordBack;
    this.tvRecordTimeText = tvRecordTimeText;
    this.tvRecordCleanText = tvRecordCleanText;
    this.tvRecordTimesText = tvRecordTimesText;
    this.historyNoneLayout = historyNoneLayout;
    this.rvRecordListView = rvRecordListView;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.settings.ui.record.CleanRecordActivity statusBar);

  @Nullable
  public com.quadanex.settings.ui.record.CleanRecordActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.settings.ui.record.CleanRecordActivity.ProxyClick click);

  @Nullable
  public com.quadanex.settings.ui.record.CleanRecordActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityCleanRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates activity_clean_record with no DataBindingComponent. When attachToRoot is true, the
    // new tree is added under root.
    return DataBindingUtil.inflate(inflater, R.layout.activity_clean_record, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityCleanRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the layout's root gets no layout params from a
    // parent.
    return DataBindingUtil.inflate(inflater, R.layout.activity_clean_record, null, false, null);
  }

  public static ActivityCleanRecordBinding bind(@NonNull View view) {
    // Binds a view that was already inflated. The cast assumes the view's layout is
    // activity_clean_record.
    return (ActivityCleanRecordBinding) bind(null, view, R.layout.activity_clean_record);
  }
}
