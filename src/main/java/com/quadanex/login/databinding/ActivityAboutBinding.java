/*
 * Abstract binding for the about screen: it keeps eight view references handed in by the concrete
 * subclass and two bindable variables that the subclass sets. inflate and bind create instances
 * for R.layout.activity_about through DataBindingUtil. In this module that goes through
 * DataBinderMapperImpl, which builds ActivityAboutBindingImpl.
 */
package com.quadanex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.login.R;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView ivAboutBack;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clAbout;

  @NonNull
  public final android.widget.TextView tvAboutVersion;

  @NonNull
  public final android.widget.TextView tvAboutAgreement;

  @NonNull
  public final android.widget.TextView tvAboutPrivacy;

  @NonNull
  public final android.widget.TextView tvServerAbout;

  @NonNull
  public final android.widget.TextView tvAboutUploadLog;

  @NonNull
  public final android.widget.TextView tvAboutClearCache;

  /**
   * Only held for getStatusBar and null until the subclass's setStatusBar runs.
   */
  @Bindable
  protected com.quadanex.login.ui.AboutActivity mStatusBar;

  /**
   * Supplies the six click targets the subclass wires up. tvAboutVersion and clAbout get no
   * listener from it.
   */
  @Bindable
  protected com.quadanex.login.ui.AboutActivity.ProxyClick mClick;

  /**
   * Views arrive in the order of the subclass's slot table, and the subclass passes 0 for
   * _localFieldCount because this layout watches no observable fields.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView ivAboutBack, androidx.constraintlayout.widget.ConstraintLayout clAbout, android.widget.TextView tvAboutVersion, android.widget.TextView tvAboutAgreement, android.widget.TextView tvAboutPrivacy, android.widget.TextView tvServerAbout, android.widget.TextView tvAboutUploadLog, android.widget.TextView tvAboutClearCache) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAboutBack = ivAboutBack;
    this.clAbout = clAbout;
    this.tvAboutVersion = tvAboutVersion;
    this.tvAboutAgreement = tvAboutAgreement;
    this.tvAboutPrivacy = tvAboutPrivacy;
    this.tvServerAbout = tvServerAbout;
    this.tvAboutUploadLog = tvAboutUploadLog;
    this.tvAboutClearCache = tvAboutClearCache;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.login.ui.AboutActivity statusBar);

  @Nullable
  public com.quadanex.login.ui.AboutActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.login.ui.AboutActivity.ProxyClick click);

  @Nullable
  public com.quadanex.login.ui.AboutActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * With attachToRoot false, root only lends layout params. The null is the DataBindingComponent,
   * so no custom component is used.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_about, root, attachToRoot, null);
  }

  /**
   * Same as the three-argument form with no parent and no attachment.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_about, null, false, null);
  }

  /**
   * Wraps a view already inflated from activity_about. The mapper checks the root's marker tag and
   * throws if the tag is missing or belongs to another layout.
   */
  public static ActivityAboutBinding bind(@NonNull View view) {
    return (ActivityAboutBinding) bind(null, view, R.layout.activity_about);
  }
}
