/*
 * Gives typed access to the activity_privacy_security layout. It exposes a back text, two
 * switches, three tappable rows and a withdraw-authorization text as fixed, non-null views. It
 * holds the PrivacySecurityActivity and its ProxyClick as bindable variables. The concrete
 * subclass implements their setters and wires the back text, the three rows and the withdraw text
 * to that handler. The subclass installs nothing on the two switches; they are only exposed here.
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

public abstract class ActivityPrivacySecurityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvPrivacyBack;

  @NonNull
  public final android.widget.Switch uploadMapsSwitch;

  @NonNull
  public final android.widget.Switch uploadRecordsSwitch;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flAiRecognition;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flUserAgreement;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flPrivacyPolicy;

  @NonNull
  public final android.widget.TextView tvWithdrawAuthorization;

  @Bindable
  protected com.quadanex.settings.ui.security.PrivacySecurityActivity mStatusBar;

  @Bindable
  protected com.quadanex.settings.ui.security.PrivacySecurityActivity.ProxyClick mClick;

  /**
   * Arguments follow field order. The two Switch parameters and the three ConstraintLayout
   * parameters share types, so swapping any pair would compile but bind the wrong view.
   */
  protected ActivityPrivacySecurityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvPrivacyBack, android.widget.Switch uploadMapsSwitch, android.widget.Switch uploadRecordsSwitch, androidx.constraintlayout.widget.ConstraintLayout flAiRecognition, androidx.constraintlayout.widget.ConstraintLayout flUserAgreement, androidx.constraintlayout.widget.ConstraintLayout flPrivacyPolicy, android.widget.TextView tvWithdrawAuthorization) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPrivacyBack = tvPrivacyBack;
    this.uploadMapsSwitch = uploadMapsSwitch;
    this.uploadRecordsSwitch = uploadRecordsSwitch;
    this.flAiRecognition = flAiRecognition;
    this.flUserAgreement = flUserAgreement;
    this.flPrivacyPolicy = flPrivacyPolicy;
    this.tvWithdrawAuthorization = tvWithdrawAuthorization;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.settings.ui.security.PrivacySecurityActivity statusBar);

  @Nullable
  public com.quadanex.settings.ui.security.PrivacySecurityActivity getStatusBar() {
    // Returns the activity last passed to setStatusBar, or null before any call.
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.settings.ui.security.PrivacySecurityActivity.ProxyClick click);

  @Nullable
  public com.quadanex.settings.ui.security.PrivacySecurityActivity.ProxyClick getClick() {
    // Returns the handler last passed to setClick. Changing it takes effect on the views only
    // after the next rebind pass.
    return mClick;
  }

  @NonNull
  public static ActivityPrivacySecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with no binding component. When attachToRoot is false, root only lends layout
    // parameters.
    return DataBindingUtil.inflate(inflater, R.layout.activity_privacy_security, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityPrivacySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout parameters are not applied at inflation.
    return DataBindingUtil.inflate(inflater, R.layout.activity_privacy_security, null, false, null);
  }

  public static ActivityPrivacySecurityBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated rather than creating one, then casts the result to
    // this type.
    return (ActivityPrivacySecurityBinding) bind(null, view, R.layout.activity_privacy_security);
  }
}
