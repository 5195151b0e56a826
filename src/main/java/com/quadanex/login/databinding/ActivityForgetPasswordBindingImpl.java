/*
 * Binds the forgot-password screen to a VerificationVM, whose two observable fields drive the
 * get-code button's text and enabled state. setStatusBar and setVm raise bits 0x4 and 0x8. Changes
 * inside a registered field arrive through onFieldChange as local ids 0 and 1. executeBindings
 * clears the flags, reads both fields from the current view model and registers them under those
 * ids, so later changes to a field schedule another pass.
 */
package com.quadanex.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.login.BR;
import com.quadanex.login.R;

public class ActivityForgetPasswordBindingImpl extends ActivityForgetPasswordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1, with 0 kept for the root.
        sViewsWithIds.put(R.id.ed_forget_account, 1);
        sViewsWithIds.put(R.id.iv_empty_reset_pwd, 2);
        sViewsWithIds.put(R.id.ed_forget_code, 3);
        sViewsWithIds.put(R.id.btn_forget_get_code, 4);
        sViewsWithIds.put(R.id.btn_forget_next, 5);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityForgetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityForgetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves local field ids 0 and 1 for the two observable fields that executeBindings
        // registers.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1f covers bits 0 to 4: 0x1 and 0x2 for the observable fields, 0x4 for
                // statusBar and 0x8 for vm.
                mDirtyFlags = 0x1fL;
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
        // Only statusBar and vm are accepted. BR.click (2) and any other id return false.
        boolean variableSet = true;
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.login.ui.ForgetPasswodActivity) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.quadanex.login.vm.VerificationVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.login.ui.ForgetPasswodActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }

    public void setVm(@Nullable com.quadanex.login.vm.VerificationVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 map to bits 0x1 and 0x2. For example, a change in the getCodeBtnStatus field
        // arrives as id 1 and sets 0x2. Returning true tells the base class a rebind is needed.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        final com.quadanex.login.vm.VerificationVM vm = mVm;
        // With no view model both fields are null, and updateRegistration with null drops any
        // listener left on an earlier view model's field.
        androidx.databinding.ObservableField<?> vm_verCodeStatus = vm == null ? null : vm.getVerCodeStatus();
        updateRegistration(0, vm_verCodeStatus);
        // A null value leaves the button's current text in place rather than clearing it.
        if (vm_verCodeStatus != null && vm_verCodeStatus.get() != null) {
            this.btnForgetGetCode.setText((CharSequence) vm_verCodeStatus.get());
        }
        androidx.databinding.ObservableField<?> vm_getCodeBtnStatus = vm == null ? null : vm.getGetCodeBtnStatus();
        updateRegistration(1, vm_getCodeBtnStatus);
        if (vm_getCodeBtnStatus != null && vm_getCodeBtnStatus.get() != null) {
            // The value is cast to Boolean and unboxed, so a non-Boolean value throws
            // ClassCastException. Null values are skipped by the check above, so the button keeps
            // its last enabled state.
            this.btnForgetGetCode.setEnabled((Boolean) vm_getCodeBtnStatus.get());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
