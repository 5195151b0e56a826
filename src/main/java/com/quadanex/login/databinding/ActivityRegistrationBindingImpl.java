/*
 * Implements the registration binding. Besides attaching seven click listeners to ProxyClick, it
 * observes two ObservableFields of the VerificationVM and copies them onto the get-code button.
 * Construction maps the root into seventeen slots and passes a local field count of 2, one per
 * observed field. Bits 0 and 1 of mDirtyFlags belong to those fields, so the three variables use
 * bits 2 to 4. A change in either field comes in through onFieldChange and sets its bit, and the
 * next executeBindings clears the mask, registers both fields again and rewrites the button's text
 * and enabled state.
 */
package com.quadanex.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.login.BR;
import com.quadanex.login.R;

public class ActivityRegistrationBindingImpl extends ActivityRegistrationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the sixteen views take slots 1 to 16 and mapBindings is given a
        // count of 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_register_back, 1);
        sViewsWithIds.put(R.id.tv_register_country, 2);
        sViewsWithIds.put(R.id.ed_account, 3);
        sViewsWithIds.put(R.id.iv_empty_account, 4);
        sViewsWithIds.put(R.id.ed_register_code, 5);
        sViewsWithIds.put(R.id.btn_register_get_code, 6);
        sViewsWithIds.put(R.id.ed_password, 7);
        sViewsWithIds.put(R.id.iv_pwd_register, 8);
        sViewsWithIds.put(R.id.iv_register_is_show_pwd, 9);
        sViewsWithIds.put(R.id.ed_password_again, 10);
        sViewsWithIds.put(R.id.iv_pwd_register_again, 11);
        sViewsWithIds.put(R.id.iv_register_is_show_confirm_pwd, 12);
        sViewsWithIds.put(R.id.tv_register_password_tip, 13);
        sViewsWithIds.put(R.id.btn_register_next, 14);
        sViewsWithIds.put(R.id.iv_register_privacy_agree, 15);
        sViewsWithIds.put(R.id.tv_register_agree_privacy, 16);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves observer slots 0 and 1, which executeBindings uses for verCodeStatus and
        // getCodeBtnStatus.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (android.widget.Button) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a full first pass so listeners are attached and the two fields are registered.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x3f sets bits 0 to 5, which covers both field bits (0x1, 0x2) and the variable
                // bits 0x4, 0x8 and 0x10.
                mDirtyFlags = 0x3fL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.login.ui.RegistrationActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.login.ui.RegistrationActivity.ProxyClick) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.quadanex.login.vm.VerificationVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.login.ui.RegistrationActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            // Bit 0x4, not 0x1, because bits 0 and 1 belong to the observed fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }

    public void setClick(@Nullable com.quadanex.login.ui.RegistrationActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    public void setVm(@Nullable com.quadanex.login.vm.VerificationVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 marks the VM as changed; the next pass reads its fields and registers them
            // again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId >= 2) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the variables are read, so a change arriving during this pass sets a bit
        // again and schedules another pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals; the lambdas capture the click handler as it
        // stands during this pass.
        final com.quadanex.login.ui.RegistrationActivity.ProxyClick click = mClick;
        final com.quadanex.login.vm.VerificationVM vm = mVm;
        this.tvRegisterBack.setOnClickListener(click == null ? null : v -> click.toBackPress());
        this.tvRegisterCountry.setOnClickListener(click == null ? null : v -> click.selectCountry());
        this.btnRegisterGetCode.setOnClickListener(click == null ? null : v -> click.getCode());
        this.btnRegisterNext.setOnClickListener(click == null ? null : v -> click.startRegistered());
        this.ivEmptyAccount.setOnClickListener(click == null ? null : v -> click.toClearAccount());
        this.ivPwdRegister.setOnClickListener(click == null ? null : v -> click.toClearPassword());
        // The second password's clear icon calls toClearPwd, while the first one's calls
        // toClearPassword.
        this.ivPwdRegisterAgain.setOnClickListener(click == null ? null : v -> click.toClearPwd());
        // A null vm yields a null field, and registering null in slot 0 drops any listener on an
        // earlier VM's field, so that VM no longer triggers passes.
        androidx.databinding.ObservableField<?> vm_verCodeStatus = vm == null ? null : vm.getVerCodeStatus();
        updateRegistration(0, vm_verCodeStatus);
        // The text is written only when the field holds a non-null value; null leaves the button's
        // earlier text in place, and a value that is not a CharSequence fails the cast.
        if (vm_verCodeStatus != null && vm_verCodeStatus.get() != null) {
            this.btnRegisterGetCode.setText((CharSequence) vm_verCodeStatus.get());
        }
        androidx.databinding.ObservableField<?> vm_getCodeBtnStatus = vm == null ? null : vm.getGetCodeBtnStatus();
        updateRegistration(1, vm_getCodeBtnStatus);
        // As with the text, a null value keeps the button's earlier enabled state; a non-Boolean
        // value fails the cast.
        if (vm_getCodeBtnStatus != null && vm_getCodeBtnStatus.get() != null) {
            this.btnRegisterGetCode.setEnabled((Boolean) vm_getCodeBtnStatus.get());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
