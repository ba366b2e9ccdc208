/*
 * Binds one device-list row by copying a ScanningDeviceModel's name, status and action strings
 * into three TextViews. Setters and invalidateAll mark dirty bits under the instance lock and
 * request a rebind. executeBindings then takes and clears those bits and writes the texts. Later
 * field changes in the model are not watched, so a row changes only when a model is set again or
 * the binding is invalidated.
 */
package com.selrizo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_scanning_device. Slot 0 is the root; slots 1 to 3 are the views tagged
 * binding_1 (device name), binding_2 (status) and binding_3 (action), whose texts come from the
 * model.
 */
public class ItemScanningDeviceBindingImpl extends ItemScanningDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemScanningDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots are filled by binding tags alone, since there are no included layouts and
        // no views matched by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemScanningDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in the order action, name, status, so slot 3 comes
        // first. A local field count of 0 means no observable is watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The mapping tags are cleared once the views are held. setRootTag links the root view to
        // this binding, and invalidateAll schedules the first bind.
        this.mboundView0.setTag(null);
        this.tvAction.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 marks a new model and bit 0x2 a full rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 18 is the only variable id accepted here; any other id returns false.
        if (18 == variableId) {
            setScanningDeviceModel((com.selrizo.app.data.model.ScanningDeviceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setScanningDeviceModel(@Nullable com.selrizo.app.data.model.ScanningDeviceModel ScanningDeviceModel) {
        this.mScanningDeviceModel = ScanningDeviceModel;
        synchronized(this) {
            // Setting the model, even the same one again, marks bit 0x1 and requests a rebind. The
            // texts change only when executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock. A setter that runs during a
            // bind sets its bit again and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrizo.app.data.model.ScanningDeviceModel scanningDeviceModel = mScanningDeviceModel;
        java.lang.String deviceName = null;
        java.lang.String status = null;
        java.lang.String action = null;
        // Mask 0x3 covers both bits. For example, after setScanningDeviceModel(m) the flags are
        // 0x1 and all three texts come from m. With a null model all three views are given null
        // text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (scanningDeviceModel != null) {
                deviceName = scanningDeviceModel.getDeviceName();
                status = scanningDeviceModel.getStatus();
                action = scanningDeviceModel.getAction();
            }
            this.tvDeviceName.setText(deviceName);
            this.tvStatus.setText(status);
            this.tvAction.setText(action);
        }
    }
}
