/*
 * Implements the change-password binding. mapBindings locates the root and eleven views, and each
 * view is cast into the field order that the abstract constructor expects. Its dirty mask has a
 * single variable bit, for statusBar, plus one bit raised only by invalidateAll. Rebinding only
 * clears the mask: no view is given a value or listener by this class. Locking on the object
 * guards every access to the mask.
 */
package com.quadanex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.mine.BR;
import com.quadanex.mine.R;

public class ActivityModifyPasswordBindingImpl extends ActivityModifyPasswordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns slots 1 to 11 in the same order as the constructor's casts; slot 0 is reserved for
     * the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ed_old_password, 1);
        sViewsWithIds.put(R.id.iv_cur_pwd, 2);
        sViewsWithIds.put(R.id.iv_show_pwd_modify, 3);
        sViewsWithIds.put(R.id.ed_new_password, 4);
        sViewsWithIds.put(R.id.iv_new_pwd, 5);
        sViewsWithIds.put(R.id.iv_show_new_pwd_modify, 6);
        sViewsWithIds.put(R.id.ed_new_confirm_pwd, 7);
        sViewsWithIds.put(R.id.iv_again_pwd, 8);
        sViewsWithIds.put(R.id.iv_show_again_pwd_modify, 9);
        sViewsWithIds.put(R.id.tv_change_password_tip, 10);
        sViewsWithIds.put(R.id.btn_register, 11);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityModifyPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 covers the root plus the eleven views listed in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityModifyPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[11]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Removes the root's plain tag after mapBindings has read it; setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the mask at 0x3, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is statusBar and 0x2 is set only here, so 0x3 marks every bit this binding
                // uses.
                mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask counts as pending, for example 0x1 after setStatusBar alone.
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
            setStatusBar((com.quadanex.mine.ui.password.ModifyPasswordActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.mine.ui.password.ModifyPasswordActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            // ORing keeps a pending 0x2 from invalidateAll, turning 0x2 into 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.statusBar);
        // The rebind that follows only clears the mask, so this setter changes no view.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every non-negative id, and the constructor registered 0 observable
        // fields.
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
        synchronized(this) {
            // The mask is cleared and nothing else happens, so hasPendingBindings reports false
            // after each pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
