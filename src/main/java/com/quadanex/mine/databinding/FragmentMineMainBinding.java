/*
 * Declares the typed view fields and the two bindable variables, click and fragment, of the
 * fragment_mine_main layout, along with static entry points that inflate or bind it. A subclass
 * fills the nine view fields through the constructor and implements setClick and setFragment. The
 * getters here only return the stored value, which is null until a setter runs. Every inflate and
 * bind call below passes a null DataBindingComponent.
 */
package com.quadanex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.mine.R;

public abstract class FragmentMineMainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvMineUserAccount;

  @NonNull
  public final android.widget.ImageView cbMineIsShow;

  @NonNull
  public final android.widget.TextView tvMineShare;

  @NonNull
  public final android.widget.TextView tvMineModifyPassword;

  @NonNull
  public final android.widget.TextView tvMinePrivacySecurity;

  @NonNull
  public final android.widget.TextView tvMineHelps;

  @NonNull
  public final android.widget.TextView tvMineAbout;

  @NonNull
  public final android.widget.TextView tvMineExitLogin;

  @NonNull
  public final android.widget.TextView tvMineDeleteAccount;

  @Bindable
  protected com.quadanex.mine.ui.MineFragment.ProxyClick mClick;

  @Bindable
  protected com.quadanex.mine.ui.MineFragment mFragment;

  /**
   * _localFieldCount is how many observable fields the binding watches, and the view parameters
   * must arrive in the same order as the slot casts the subclass passes.
   */
  protected FragmentMineMainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvMineUserAccount, android.widget.ImageView cbMineIsShow, android.widget.TextView tvMineShare, android.widget.TextView tvMineModifyPassword, android.widget.TextView tvMinePrivacySecurity, android.widget.TextView tvMineHelps, android.widget.TextView tvMineAbout, android.widget.TextView tvMineExitLogin, android.widget.TextView tvMineDeleteAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMineUserAccount = tvMineUserAccount;
    this.cbMineIsShow = cbMineIsShow;
    this.tvMineShare = tvMineShare;
    this.tvMineModifyPassword = tvMineModifyPassword;
    this.tvMinePrivacySecurity = tvMinePrivacySecurity;
    this.tvMineHelps = tvMineHelps;
    this.tvMineAbout = tvMineAbout;
    this.tvMineExitLogin = tvMineExitLogin;
    this.tvMineDeleteAccount = tvMineDeleteAccount;
  }

  public abstract void setClick(@Nullable com.quadanex.mine.ui.MineFragment.ProxyClick click);

  @Nullable
  public com.quadanex.mine.ui.MineFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setFragment(@Nullable com.quadanex.mine.ui.MineFragment fragment);

  @Nullable
  public com.quadanex.mine.ui.MineFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentMineMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_mine_main, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentMineMainBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_mine_main, null, false, null);
  }

  public static FragmentMineMainBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_mine_main; the cast relies on the mapper
    // returning this binding type for that layout.
    return (FragmentMineMainBinding) bind(null, view, R.layout.fragment_mine_main);
  }
}
