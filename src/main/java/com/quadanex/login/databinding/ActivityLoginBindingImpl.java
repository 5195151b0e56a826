/*
 * Implements the login binding: it finds the views, records which variables changed in a bit mask,
 * and wires click listeners to the ProxyClick. Construction maps the root hierarchy into a 14-slot
 * array using sViewsWithIds, passes slots 1 to 13 to the superclass, then calls invalidateAll so a
 * first pass runs. Each setter stores its value, sets its bit, notifies observers and schedules a
 * rebind. executeBindings then clears the mask and attaches every listener again to the current
 * ProxyClick, whichever bit was set.
 */
package com.quadanex.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.login.BR;
import com.quadanex.login.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_server_login, 1);
        sViewsWithIds.put(R.id.et_account_login, 2);
        sViewsWithIds.put(R.id.iv_empty_account_login, 3);
        sViewsWithIds.put(R.id.et_pwd_login, 4);
        sViewsWithIds.put(R.id.iv_hide_pwd_login, 5);
        sViewsWithIds.put(R.id.iv_login_is_show_pwd, 6);
        sViewsWithIds.put(R.id.tv_login_password_tip, 7);
        sViewsWithIds.put(R.id.btn_login, 8);
        sViewsWithIds.put(R.id.tv_register_login, 9);
        sViewsWithIds.put(R.id.tv_forget_pwd_login, 10);
        sViewsWithIds.put(R.id.iv_privacy_agree, 11);
        sViewsWithIds.put(R.id.tv_agree_privacy, 12);
        sViewsWithIds.put(R.id.tv_about_login, 13);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The views are looked up here, before the private constructor runs, because super() has
        // to receive them as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes no ObservableField, unlike the
        // registration binding.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        // Ties the root view to this binding so a later lookup on that view finds this instance.
        setRootTag(root);
        // Marks every variable dirty so the first pass wires listeners even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0xf sets bits 0 to 3, which covers the statusBar (0x1), click (0x2) and vm (0x4)
                // bits the setters use.
                mDirtyFlags = 0xfL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is left; executeBindings resets the mask to 0, so this turns
        // false after a pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on BR ids and returns false for any other id so callers can tell the value
        // was ignored; a value of the wrong type fails in the cast.
        boolean variableSet = true;
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.login.ui.LoginActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.login.ui.LoginActivity.ProxyClick) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.quadanex.login.vm.LoginVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Order matters: store, set the bit under the lock, notify observers, then schedule the pass.
     * The lock keeps this read-modify-write consistent with executeBindings clearing the mask.
     */
    public void setStatusBar(@Nullable com.quadanex.login.ui.LoginActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }

    public void setClick(@Nullable com.quadanex.login.ui.LoginActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    public void setVm(@Nullable com.quadanex.login.vm.LoginVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId >= 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The mask is cleared before the variables are read, so a setter that runs during this
        // pass sets its bit again and schedules another pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // mClick is read once into a final local for the lambdas to capture; a later setClick
        // changes nothing until the next pass.
        final com.quadanex.login.ui.LoginActivity.ProxyClick click = mClick;
        // When click is null every listener is cleared; otherwise each view forwards to one
        // ProxyClick method, e.g. a tap on btnLogin calls click.login().
        this.tvServerLogin.setOnClickListener(click == null ? null : v -> click.selectCountry());
        this.ivEmptyAccountLogin.setOnClickListener(click == null ? null : v -> click.toClearAccount());
        this.ivHidePwdLogin.setOnClickListener(click == null ? null : v -> click.toClearPassword());
        this.btnLogin.setOnClickListener(click == null ? null : v -> click.login());
        this.tvRegisterLogin.setOnClickListener(click == null ? null : v -> click.toRegistered());
        this.tvForgetPwdLogin.setOnClickListener(click == null ? null : v -> click.toForgetPwd());
        this.tvAboutLogin.setOnClickListener(click == null ? null : v -> click.toAboutUS());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
