/*
 * Wires the fragment_mine_main layout to its ProxyClick variable. Construction maps the root and
 * nine views by id into a ten-slot array, hands slots 1 to 9 to the parent and marks everything
 * dirty. setClick and setFragment store the value, set their bit in mDirtyFlags and request a
 * rebind. executeBindings then clears the flags and gives seven text views a listener that
 * forwards to one ProxyClick method each. The fragment variable is stored but no view reads it,
 * and tvMineUserAccount and cbMineIsShow get no listener here.
 */
package com.quadanex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.mine.BR;
import com.quadanex.mine.R;

public class FragmentMineMainBindingImpl extends FragmentMineMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the indexes cast in the private constructor, and adding an
        // id also means raising the count passed to mapBindings.
        sViewsWithIds.put(R.id.tv_mine_user_account, 1);
        sViewsWithIds.put(R.id.cb_mine_is_show, 2);
        sViewsWithIds.put(R.id.tv_mine_share, 3);
        sViewsWithIds.put(R.id.tv_mine_modify_password, 4);
        sViewsWithIds.put(R.id.tv_mine_privacy_security, 5);
        sViewsWithIds.put(R.id.tv_mine_helps, 6);
        sViewsWithIds.put(R.id.tv_mine_about, 7);
        sViewsWithIds.put(R.id.tv_mine_exit_login, 8);
        sViewsWithIds.put(R.id.tv_mine_delete_account, 9);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public FragmentMineMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 10 slots: the root at 0 and the nine views with ids at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMineMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x7 sets bit 0x1 for click, bit 0x2 for fragment and bit 0x4 for the full-rebind
                // flag.
                mDirtyFlags = 0x7L;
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
        // Returns false for an id that names neither variable, so the caller can tell the value
        // was ignored; a value of the wrong type fails with ClassCastException.
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.quadanex.mine.ui.MineFragment.ProxyClick) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.quadanex.mine.ui.MineFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.quadanex.mine.ui.MineFragment.ProxyClick Click) {
        // The value is stored before bit 0x1 is set under the lock, so the rebind that
        // requestRebind schedules reads the new ProxyClick.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    public void setFragment(@Nullable com.quadanex.mine.ui.MineFragment Fragment) {
        // This is stored and flagged with bit 0x2, but executeBindings never reads it, so no view
        // changes.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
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
        synchronized(this) {
            // Flags are cleared before mClick is read, so a setClick arriving in between sets its
            // bit again and asks for another rebind instead of being lost.
            mDirtyFlags = 0;
        }
        // The lambdas capture this local, so an existing listener keeps calling the old ProxyClick
        // until the next executeBindings, and when click is null every listener is removed.
        final com.quadanex.mine.ui.MineFragment.ProxyClick click = mClick;
        // All seven listeners are rebuilt on every pass, whichever bit was dirty.
        this.tvMineModifyPassword.setOnClickListener(click == null ? null : v -> click.toModifyPassword());
        this.tvMineShare.setOnClickListener(click == null ? null : v -> click.toShare());
        this.tvMineHelps.setOnClickListener(click == null ? null : v -> click.toHelps());
        this.tvMinePrivacySecurity.setOnClickListener(click == null ? null : v -> click.toMinePrivacySecurity());
        this.tvMineAbout.setOnClickListener(click == null ? null : v -> click.toAboutUs());
        this.tvMineExitLogin.setOnClickListener(click == null ? null : v -> click.toExitLogin());
        this.tvMineDeleteAccount.setOnClickListener(click == null ? null : v -> click.toDeleteAccount());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
