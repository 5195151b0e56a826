/*
 * Concrete binding for activity_settings_main. It finds the 24 views with ids in one mapBindings
 * pass and keeps a bit set of dirty variables. When the base class runs executeBindings, it wires
 * the click handler's methods onto those views. setClick and setStatusBar, or setVariable by BR
 * id, store a value, set its bit under the object lock and request a rebind. executeBindings
 * clears every bit and reinstalls every listener from the current click. The flags start as all
 * ones, and the constructor calls invalidateAll, so the first pass runs even if no variable is
 * ever set.
 */
package com.quadanex.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.settings.BR;
import com.quadanex.settings.R;

public class ActivitySettingsMainBindingImpl extends ActivitySettingsMainBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * these start at 1; for example, R.id.fl_plans goes to slot 9, which the constructor casts
     * into flPlans.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_settings_back, 1);
        sViewsWithIds.put(R.id.fl_robot_name, 2);
        sViewsWithIds.put(R.id.tv_robot_name, 3);
        sViewsWithIds.put(R.id.fl_map_list, 4);
        sViewsWithIds.put(R.id.fl_wall_seeting, 5);
        sViewsWithIds.put(R.id.fl_area_edit, 6);
        sViewsWithIds.put(R.id.fl_create_map, 7);
        sViewsWithIds.put(R.id.fl_reset_map, 8);
        sViewsWithIds.put(R.id.fl_plans, 9);
        sViewsWithIds.put(R.id.tv_settings_plan_count, 10);
        sViewsWithIds.put(R.id.fl_quiet, 11);
        sViewsWithIds.put(R.id.tv_setting_quiet_time, 12);
        sViewsWithIds.put(R.id.fl_cleaning_record, 13);
        sViewsWithIds.put(R.id.edge_clean_switch, 14);
        sViewsWithIds.put(R.id.repeat_clean_switch, 15);
        sViewsWithIds.put(R.id.fl_consumables, 16);
        sViewsWithIds.put(R.id.fl_find_robot, 17);
        sViewsWithIds.put(R.id.fl_robot_setting, 18);
        sViewsWithIds.put(R.id.fl_robot_upgrade, 19);
        sViewsWithIds.put(R.id.tv_setting_robot_version, 20);
        sViewsWithIds.put(R.id.fl_help, 21);
        sViewsWithIds.put(R.id.fl_privacy_security, 22);
        sViewsWithIds.put(R.id.fl_more_setting, 23);
        sViewsWithIds.put(R.id.tv_delete_robot, 24);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    /**
     * mapBindings walks root once and fills 25 slots: the root plus the 24 ids registered above.
     */
    public ActivitySettingsMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each bindings[i] is cast to the type of the parameter at the same position, so a view of
        // another type at that id throws ClassCastException here. Passing 0 as the local field
        // count means no observable field is watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.Switch) bindings[14]
            , (android.widget.Switch) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // The root's tag is only needed by mapBindings to find it. It is cleared before setRootTag
        // attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind runs; while click is still unset, that pass
        // installs null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x7 sets the low three bits, which covers both variable bits used by the
                // setters: 0x1 for statusBar and 0x2 for click.
                mDirtyFlags = 0x7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and true again after
            // any setter runs.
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
            setStatusBar((com.quadanex.settings.ui.SettingsMainActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.settings.ui.SettingsMainActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.settings.ui.SettingsMainActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            // Bit 0x1 belongs to statusBar. It is ORed in so a pending click change (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding about the change, then asks for a rebind; repeated
        // requests before the pass runs lead to one executeBindings.
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }

    public void setClick(@Nullable com.quadanex.settings.ui.SettingsMainActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 belongs to click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passed 0 local fields, so nothing is observed and any non-negative id is
        // reported as unchanged with false.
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
            // Flags are cleared first under the lock. A setter that runs while the listeners are
            // being installed sets its bit again and causes another pass, so the change is not
            // lost.
            mDirtyFlags = 0;
        }
        // Copied to a local so every lambda calls the handler present at this pass; a later
        // setClick reaches the views only at the next rebind. A null click removes every listener.
        final com.quadanex.settings.ui.SettingsMainActivity.ProxyClick click = mClick;
        this.tvSettingsBack.setOnClickListener(click == null ? null : v -> click.toBackSetting());
        this.flRobotName.setOnClickListener(click == null ? null : v -> click.toSetRobotName());
        this.flMapList.setOnClickListener(click == null ? null : v -> click.toMaps());
        this.flWallSeeting.setOnClickListener(click == null ? null : v -> click.toWallSetting());
        this.flAreaEdit.setOnClickListener(click == null ? null : v -> click.toAreaEdit());
        this.flCreateMap.setOnClickListener(click == null ? null : v -> click.toCreateMap());
        this.flResetMap.setOnClickListener(click == null ? null : v -> click.toResetMap());
        this.flPlans.setOnClickListener(click == null ? null : v -> click.toPlans());
        this.flQuiet.setOnClickListener(click == null ? null : v -> click.toQuiet());
        this.flCleaningRecord.setOnClickListener(click == null ? null : v -> click.toRecord());
        // A click listener, not a checked-change listener, so the switch has already toggled
        // itself when toEdgeClean runs, and a programmatic setChecked never calls it.
        this.edgeCleanSwitch.setOnClickListener(click == null ? null : v -> click.toEdgeClean());
        this.repeatCleanSwitch.setOnClickListener(click == null ? null : v -> click.toRepeatClean());
        this.flConsumables.setOnClickListener(click == null ? null : v -> click.toConsumables());
        this.flFindRobot.setOnClickListener(click == null ? null : v -> click.toFindRobot());
        this.flRobotSetting.setOnClickListener(click == null ? null : v -> click.toRobotSetting());
        this.flRobotUpgrade.setOnClickListener(click == null ? null : v -> click.toRobotUpgrade());
        this.flHelp.setOnClickListener(click == null ? null : v -> click.toHelp());
        this.flPrivacySecurity.setOnClickListener(click == null ? null : v -> click.toPrivacySecurity());
        this.flMoreSetting.setOnClickListener(click == null ? null : v -> click.toMoreSetting());
        this.tvDeleteRobot.setOnClickListener(click == null ? null : v -> click.toDeleteRobot());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
