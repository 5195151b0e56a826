/*
 * Binds the set-password layout. The constructor maps nine views into one array, gives slots 1 to
 * 8 to the parent's fields and keeps slot 0, the root. mDirtyFlags records what changed:
 * setStatusBar and invalidateAll set bits and request a rebind, executeBindings clears them
 * without writing any view, and hasPendingBindings reports whether a bit is still set.
 */
package com.quadanex.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.login.BR;
import com.quadanex.login.R;

public class ActivitySetPasswordBindingImpl extends ActivitySetPasswordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array mapBindings fills; slot 0 is the root, so the
        // eight named views take slots 1 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ed_set_password, 1);
        sViewsWithIds.put(R.id.iv_pwd_reset, 2);
        sViewsWithIds.put(R.id.iv_reset_is_show_pwd, 3);
        sViewsWithIds.put(R.id.ed_set_confirm_pwd, 4);
        sViewsWithIds.put(R.id.iv_pwd_reset_again, 5);
        sViewsWithIds.put(R.id.iv_reset_is_show_confirm_pwd, 6);
        sViewsWithIds.put(R.id.tv_set_password_tip, 7);
        sViewsWithIds.put(R.id.btn_register, 8);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivitySetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[8]
            );
        // Clearing the root's tag drops the layout marker that was checked before this object was
        // built, and setRootTag then ties the binding to the root view.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x1 (statusBar) and 0x2, which no setter here sets, so one full pass
                // runs; the constructor's call replaces the all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x3L;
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
        // Only statusBar is accepted; any other id returns false so the caller knows the value was
        // ignored.
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.login.ui.SetPasswordActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.login.ui.SetPasswordActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The observable field count passed to super is 0, so every non-negative id is declined.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
