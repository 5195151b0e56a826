/*
 * Implements the permissions binding by locating the root and the two TextViews, then keeping a
 * bit mask of pending changes. Each setter stores its value, sets one bit, notifies observers and
 * requests a rebind. The later executeBindings call clears the mask and wires both TextViews to
 * the current ProxyClick. All reads and writes of the mask take the object's lock, so setters on
 * other threads and the rebind do not lose bits.
 */
package com.quadanex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.mine.BR;
import com.quadanex.mine.R;

public class ActivityAppPrivacySecurityPermissionsBindingImpl extends ActivityAppPrivacySecurityPermissionsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array mapBindings fills; slot 0 is the root, so the ids
     * start at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_app_permissions_back, 1);
        sViewsWithIds.put(R.id.tv_app_permissions_system, 2);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityAppPrivacySecurityPermissionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 must be one past the highest slot: the root plus the two TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAppPrivacySecurityPermissionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the root's plain tag once mapBindings has used it, before setRootTag records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything pending so the first rebind attaches listeners even before any variable
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is statusBar, 0x2 is click, and 0x4 is set by no setter; 0x7 raises all
                // three bits at once.
                mDirtyFlags = 0x7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the constructor
            // always leaves the mask at 0x7.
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
            setStatusBar((com.quadanex.mine.ui.security.AppPrivacySecurityPermissionsActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.mine.ui.security.AppPrivacySecurityPermissionsActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.mine.ui.security.AppPrivacySecurityPermissionsActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            // For example, with the mask at 0, this leaves it at 1, and hasPendingBindings then
            // reports true.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding first; the rebind it requests happens afterwards.
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }

    public void setClick(@Nullable com.quadanex.mine.ui.security.AppPrivacySecurityPermissionsActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every non-negative id returns false without touching the mask, and the constructor
        // registered 0 observable fields.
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
            // Clears the mask before reading mClick; a setter that runs after this point sets a
            // new bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        // Copies the field into a local so that both lambdas capture one handler, even if setClick
        // replaces the field later.
        final com.quadanex.mine.ui.security.AppPrivacySecurityPermissionsActivity.ProxyClick click = mClick;
        // A null handler passes null, which removes any earlier listener instead of keeping a
        // listener that calls a stale handler.
        this.tvAppPermissionsBack.setOnClickListener(click == null ? null : v -> click.toBackAppPrivacyPermissions());
        this.tvAppPermissionsSystem.setOnClickListener(click == null ? null : v -> click.toSystemPermission());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
