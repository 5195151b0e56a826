/*
 * Wires the robot-upgrade screen to its click handler. The constructor maps eleven ids into slots
 * 1 to 11 of a twelve-element array, passes the cast views to the base class, tags the root and
 * queues the first rebind. Setters store a variable, set its dirty bit and request a rebind.
 * executeBindings clears the flags and attaches two listeners: the back text calls toBackPress and
 * the start button calls toStartUpgrade. The dirty-flag long is shared by all methods and guarded
 * by the binding's monitor.
 */
package com.quadanex.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.settings.BR;
import com.quadanex.settings.R;

public class ActivityRobotUpgradeBindingImpl extends ActivityRobotUpgradeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_upgrade_back, 1);
        sViewsWithIds.put(R.id.iv_upgrade_current, 2);
        sViewsWithIds.put(R.id.iv_upgrade_state, 3);
        sViewsWithIds.put(R.id.ll_upgrade_progress, 4);
        sViewsWithIds.put(R.id.tv_upgrade_progress, 5);
        sViewsWithIds.put(R.id.tv_upgrade_result, 6);
        sViewsWithIds.put(R.id.tv_firmware_version, 7);
        sViewsWithIds.put(R.id.fl_has_new_version, 8);
        sViewsWithIds.put(R.id.tv_new_version, 9);
        sViewsWithIds.put(R.id.auto_upgrade_switch, 10);
        sViewsWithIds.put(R.id.btn_start_upgrade, 11);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityRobotUpgradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root slot plus eleven mapped ids. Adding a view requires a new map entry, a
        // larger count and a new cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityRobotUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Switch) bindings[10]
            , (android.widget.Button) bindings[11]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x7 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits 0x1 and 0x2 belong to statusBar and click, and 0x7 also sets one more. Any
                // nonzero value keeps hasPendingBindings true.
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
        // A true result means the id was recognised and stored through its setter. False means
        // this layout has no such variable.
        boolean variableSet = true;
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.settings.ui.upgrade.RobotUpgradeActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.settings.ui.upgrade.RobotUpgradeActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.settings.ui.upgrade.RobotUpgradeActivity StatusBar) {
        // The field is assigned before bit 0x1 is set, so the requested rebind and any notified
        // observer see the new activity.
        this.mStatusBar = StatusBar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }

    public void setClick(@Nullable com.quadanex.settings.ui.upgrade.RobotUpgradeActivity.ProxyClick Click) {
        // Sets bit 0x2 after storing the handler. Button clicks keep calling the old handler until
        // the queued rebind runs.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding registered no local observable fields, so non-negative ids produce no dirty
        // bit and false is returned.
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
            // Flags are zeroed before listeners change, so hasPendingBindings turns false as soon
            // as binding starts.
            mDirtyFlags = 0;
        }
        // Both lambdas share this one captured handler. A null handler clears both listeners, so
        // neither the back text nor the start button responds.
        final com.quadanex.settings.ui.upgrade.RobotUpgradeActivity.ProxyClick click = mClick;
        this.tvUpgradeBack.setOnClickListener(click == null ? null : v -> click.toBackPress());
        this.btnStartUpgrade.setOnClickListener(click == null ? null : v -> click.toStartUpgrade());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
