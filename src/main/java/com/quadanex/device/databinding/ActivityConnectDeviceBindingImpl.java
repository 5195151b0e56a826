/*
 * Binds the connect-device screen by resolving nine views once and pointing four of them at the
 * handler set through setClick. Each setter stores its value, raises a bit in mDirtyFlags under
 * the instance lock and requests a rebind. executeBindings then clears the flags and reinstalls
 * the listeners from the current mClick.
 */
package com.quadanex.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.device.BR;
import com.quadanex.device.R;

public class ActivityConnectDeviceBindingImpl extends ActivityConnectDeviceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets its own slot in the bindings array. Slot 0 is the root, so ids start at 1
        // and the array needs 9 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.im_bind_step, 2);
        sViewsWithIds.put(R.id.im_step_1, 3);
        sViewsWithIds.put(R.id.tvFailSecond, 4);
        sViewsWithIds.put(R.id.im_step_2, 5);
        sViewsWithIds.put(R.id.tvFailThird, 6);
        sViewsWithIds.put(R.id.im_step_3, 7);
        sViewsWithIds.put(R.id.tvTryAgain, 8);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityConnectDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityConnectDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says this layout tracks no observable fields. Each cast must match the view's type
        // in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // The root's layout marker tag is no longer needed once the views are mapped, and
        // setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues a full first bind, so the listeners are set, or cleared to null, even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0xf raises the low four bits, which include the variable bits 0x1, 0x2 and 0x4
                // that the setters use.
                mDirtyFlags = 0xfL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so this reports pending until the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave this false and change nothing. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.device.ui.ConnectDeviceActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.device.ui.ConnectDeviceActivity.ProxyClick) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.quadanex.device.ui.ConnectDeviceActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.device.ui.ConnectDeviceActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }

    public void setClick(@Nullable com.quadanex.device.ui.ConnectDeviceActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    public void setActivity(@Nullable com.quadanex.device.ui.ConnectDeviceActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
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
            // Clearing first means that a setter racing with this pass raises its bit again and
            // requests another pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        final com.quadanex.device.ui.ConnectDeviceActivity.ProxyClick click = mClick;
        // mClick is read once so all four listeners share one handler. When it is null,
        // setOnClickListener(null) removes any earlier listener. tvFailSecond and tvFailThird both
        // call showFailView.
        this.ivBack.setOnClickListener(click == null ? null : v -> click.toBack());
        this.tvFailSecond.setOnClickListener(click == null ? null : v -> click.showFailView());
        this.tvFailThird.setOnClickListener(click == null ? null : v -> click.showFailView());
        this.tvTryAgain.setOnClickListener(click == null ? null : v -> click.tryAgain());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
