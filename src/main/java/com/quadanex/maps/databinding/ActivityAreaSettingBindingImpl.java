/*
 * Binds the area setting layout: it locates the eleven id-tagged views, keeps a dirty bit mask,
 * and on each pass attaches click listeners that forward to the ProxyClick held in mClick. The
 * setters record which variable changed, publish the change and schedule a pass. executeBindings
 * then clears the mask and rebuilds all six listeners from the current mClick. Every read and
 * write of mDirtyFlags happens under synchronized(this).
 */
package com.quadanex.maps.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.maps.BR;
import com.quadanex.maps.R;

public class ActivityAreaSettingBindingImpl extends ActivityAreaSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids take slots 1 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_area_back, 1);
        sViewsWithIds.put(R.id.fl_area_setting_map, 2);
        sViewsWithIds.put(R.id.iv_split_draw, 3);
        sViewsWithIds.put(R.id.select_room_tip_layout, 4);
        sViewsWithIds.put(R.id.split_tip_layout, 5);
        sViewsWithIds.put(R.id.tv_split_close, 6);
        sViewsWithIds.put(R.id.tv_split_save, 7);
        sViewsWithIds.put(R.id.area_edit_layout, 8);
        sViewsWithIds.put(R.id.tv_area_merge, 9);
        sViewsWithIds.put(R.id.tv_area_split, 10);
        sViewsWithIds.put(R.id.tv_area_rename, 11);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityAreaSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Needs 12 slots: the root at index 0 plus the eleven id-tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAreaSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the layout tag that the mapper matched, then setRootTag links the root view to
        // this binding.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initialisers run after super returns, so mDirtyFlags is all ones here until this
        // call sets it to 0x7 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, and again after any
            // setter until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // statusBar is 4 and click is 2; any other id, such as BR.vm (5), returns false without
        // touching state, and a value of the wrong type throws ClassCastException at the cast.
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.maps.ui.area.AreaEditActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.maps.ui.area.AreaEditActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.maps.ui.area.AreaEditActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            // Bit 0x1 marks statusBar; setting both variables before a pass leaves the mask at
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.statusBar);
        // Only schedules a pass; the views change later, when executeBindings runs.
        super.requestRebind();
    }

    public void setClick(@Nullable com.quadanex.maps.ui.area.AreaEditActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 marks click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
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
            // The mask is cleared before mClick is read, so a setter that runs during this pass
            // sets its bit again and asks for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Copied to a final local so the lambdas capture this pass's value; a later setClick
        // reaches the views only after the next pass.
        final com.quadanex.maps.ui.area.AreaEditActivity.ProxyClick click = mClick;
        // A null click removes the listener instead of installing one that would dereference null
        // on tap; the same rule holds for the five lines below.
        this.tvAreaBack.setOnClickListener(click == null ? null : v -> click.toBackPress());
        this.tvAreaMerge.setOnClickListener(click == null ? null : v -> click.toMerge());
        this.tvAreaSplit.setOnClickListener(click == null ? null : v -> click.toSplit());
        this.tvAreaRename.setOnClickListener(click == null ? null : v -> click.toRenameRoom());
        this.tvSplitClose.setOnClickListener(click == null ? null : v -> click.toClose());
        this.tvSplitSave.setOnClickListener(click == null ? null : v -> click.toSave());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
