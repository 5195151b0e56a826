/*
 * Wires the robot-settings screen to its click handler. The constructor maps nine ids into slots 1
 * to 9 of a ten-element array, passes the cast views to the base class, tags the root and queues a
 * first rebind. setClick, directly or through setVariable, stores the handler, sets a dirty bit
 * and requests a rebind. executeBindings then clears the bits and gives the back text and six
 * setting rows each a listener that calls a different handler method. All reads and writes of the
 * dirty flags synchronize on the binding.
 */
package com.quadanex.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.settings.BR;
import com.quadanex.settings.R;

public class ActivityRobotSettingBindingImpl extends ActivityRobotSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_robot_setting_back, 1);
        sViewsWithIds.put(R.id.setting_voice_switch, 2);
        sViewsWithIds.put(R.id.fl_volume_layout, 3);
        sViewsWithIds.put(R.id.tv_setting_volume, 4);
        sViewsWithIds.put(R.id.cl_robot_voice_setting, 5);
        sViewsWithIds.put(R.id.cl_robot_carpet_setting, 6);
        sViewsWithIds.put(R.id.cl_ai_recognition, 7);
        sViewsWithIds.put(R.id.fl_leveling_correction, 8);
        sViewsWithIds.put(R.id.fl_remote_control, 9);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityRobotSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is one root slot plus nine mapped ids. A view missing from the inflated layout would
        // leave its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRobotSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Switch) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags goes from all ones to 0x7 before the
        // first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x7 sets the statusBar bit 0x1, the click bit 0x2 and one more bit.
                // hasPendingBindings therefore reports true until executeBindings clears them.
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
        // Known ids return true after the matching setter runs. Any other id returns false, so the
        // caller can tell this layout does not declare that variable. A wrong-typed value for a
        // known id fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.settings.ui.robot.RobotSettingActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.settings.ui.robot.RobotSettingActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.settings.ui.robot.RobotSettingActivity StatusBar) {
        // The field is written before the dirty bit is set, so the rebind requested below reads
        // the new value. notifyPropertyChanged alerts listeners registered for BR.statusBar.
        this.mStatusBar = StatusBar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }

    public void setClick(@Nullable com.quadanex.settings.ui.robot.RobotSettingActivity.ProxyClick Click) {
        // Same order as setStatusBar, using bit 0x2. Replacing the handler takes effect on clicks
        // only after the requested rebind runs executeBindings.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local observable fields were registered, so every non-negative id is ignored and no
        // dirty bit is set.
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
            // Flags are zeroed before the listeners are assigned, so a setter that runs meanwhile
            // still leaves a pending rebind.
            mDirtyFlags = 0;
        }
        // One captured handler backs all seven listeners. With a null handler, every one of them
        // is cleared. settingVoiceSwitch and tvSettingVolume get no listener here.
        final com.quadanex.settings.ui.robot.RobotSettingActivity.ProxyClick click = mClick;
        this.tvRobotSettingBack.setOnClickListener(click == null ? null : v -> click.toBackPress());
        this.flVolumeLayout.setOnClickListener(click == null ? null : v -> click.toSetVolume());
        this.clRobotVoiceSetting.setOnClickListener(click == null ? null : v -> click.toSetRobotVoice());
        this.clRobotCarpetSetting.setOnClickListener(click == null ? null : v -> click.toCarpetMode());
        this.clAiRecognition.setOnClickListener(click == null ? null : v -> click.toPrivacyAiRecognition());
        this.flLevelingCorrection.setOnClickListener(click == null ? null : v -> click.toLevelingCorrection());
        this.flRemoteControl.setOnClickListener(click == null ? null : v -> click.toRemoteControl());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
