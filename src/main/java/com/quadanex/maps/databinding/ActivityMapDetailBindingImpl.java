/*
 * Binds the map detail layout: it locates six id-tagged views, records changed variables in a
 * dirty bit mask, and on each pass wires four click listeners to the ProxyClick held in mClick.
 * Setters set a bit and request a pass, and executeBindings clears the mask and rebuilds all
 * listeners from the current mClick. All mask access is under synchronized(this).
 */
package com.quadanex.maps.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.maps.BR;
import com.quadanex.maps.R;

public class ActivityMapDetailBindingImpl extends ActivityMapDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers match the cast order in the private constructor; slot 0 is reserved for the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_map_detail_back, 1);
        sViewsWithIds.put(R.id.tv_map_detail, 2);
        sViewsWithIds.put(R.id.tv_map_rename, 3);
        sViewsWithIds.put(R.id.fl_map_detail, 4);
        sViewsWithIds.put(R.id.tv_map_delete, 5);
        sViewsWithIds.put(R.id.btn_set_current, 6);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityMapDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Needs 7 slots: the root plus six id-tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMapDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[6]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // The layout tag is no longer needed once the binding exists; setRootTag then ties this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x7 and schedules the first pass, so listeners
        // are wired even if no variable is ever set.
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
            // A nonzero mask, such as 0x1 right after setStatusBar, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for BR.statusBar (4) and BR.click (2); an unexpected id leaves both
        // variables unchanged.
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.maps.ui.MapDetailActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.maps.ui.MapDetailActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.maps.ui.MapDetailActivity StatusBar) {
        this.mStatusBar = StatusBar;
        // Bit 0x1 records the statusBar change before observers are notified.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }

    public void setClick(@Nullable com.quadanex.maps.ui.MapDetailActivity.ProxyClick Click) {
        this.mClick = Click;
        // Bit 0x2 records the click change; notification and the rebind request follow outside the
        // lock.
        synchronized(this) {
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
            // Resetting before the listeners are rebuilt lets a setter that runs during the pass
            // schedule a fresh one.
            mDirtyFlags = 0;
        }
        // A final local gives all four lambdas the same callback object for this pass.
        final com.quadanex.maps.ui.MapDetailActivity.ProxyClick click = mClick;
        // A null click removes every listener below, so taps do nothing until a non-null
        // ProxyClick is set and bound.
        this.tvMapDetailBack.setOnClickListener(click == null ? null : v -> click.toBackPressMap());
        this.btnSetCurrent.setOnClickListener(click == null ? null : v -> click.toSetCurrentMap());
        this.tvMapRename.setOnClickListener(click == null ? null : v -> click.toRenameMap());
        this.tvMapDelete.setOnClickListener(click == null ? null : v -> click.toDeleteMap());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
