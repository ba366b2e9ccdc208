/*
 * Connects an inflated fragment_about tree to its binding. mapBindings walks the tree once,
 * putting the tagged root in slot 0 and tv_firmware_revision in slot 1, and the private
 * constructor passes slot 1 to the parent. The constructor then stores the binding on the root and
 * calls invalidateAll, which marks a full pass and schedules it. That pass only clears the dirty
 * flags, and setAboutVM only stores the view model, so this class never writes to the bound views.
 */
package com.selrizo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrizo.app.R;

/**
 * Binds fragment_about. It has no expressions and no listeners and only exposes the firmware
 * revision view.
 */
public class FragmentAboutBindingImpl extends FragmentAboutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 1 come from these ids; slot 0 (the root) come from tags. The array size 2
        // given to mapBindings must reach index 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_firmware_revision, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // With the root held, its layout tag is cleared; setRootTag then stores this binding on
        // the root view for DataBindingUtil to find.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full pass; it replaces the initial -1, which also counted as
                // pending.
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
        // A non-null value of another type for id 13 throws ClassCastException at the cast; null
        // is accepted and clears the view model.
        boolean variableSet = true;
        // 13 is the only variable id accepted here; any other id returns false.
        if (13 == variableId) {
            setAboutVM((com.selrizo.app.ui.viewmodel.AboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAboutVM(@Nullable com.selrizo.app.ui.viewmodel.AboutViewModel AboutVM) {
        // No dirty bit is set and no rebind is requested, so getAboutVM sees the value at once
        // while hasPendingBindings does not change.
        this.mAboutVM = AboutVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are watched, so returning false never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are cleared under the same lock invalidateAll writes under, so an invalidation
        // that lands after this point stays set and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
