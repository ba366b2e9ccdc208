/*
 * Binds one saved-file row by showing the bound StateFile's name in tvFileName. setStateFile and
 * invalidateAll mark dirty bits under the instance lock and request a rebind. executeBindings
 * takes and clears those bits before writing the text. The remove icon is only held as a view and
 * gets no data here. Later changes inside the StateFile are not observed.
 */
package com.selrizo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.R;

/**
 * Binding for item_saved_file. Slot 0 is the root, slot 1 the name view tagged binding_1, slot 2
 * the remove icon found by its id.
 */
public class SavedFileBindingImpl extends SavedFileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // iv_remove has no binding tag, so mapBindings finds it by this id and puts it in slot 2
        // of the three slots.
        sViewsWithIds.put(R.id.iv_remove, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SavedFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SavedFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the views located through binding tags have those tags cleared. ivRemove, found by
        // id, is left as it is.
        this.mboundView0.setTag(null);
        this.tvFileName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 marks a new state file and bit 0x2 a full rebind.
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
        // 7 is the only variable id accepted here; any other id returns false.
        if (7 == variableId) {
            setStateFile((com.selrizo.app.util.StateFile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStateFile(@Nullable com.selrizo.app.util.StateFile StateFile) {
        this.mStateFile = StateFile;
        synchronized(this) {
            // Each call marks bit 0x1 and notifies variable id 7 before requesting a rebind,
            // whether or not the file changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
            // Reading and clearing the flags in one locked step means a set made during a bind is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrizo.app.util.StateFile stateFile = mStateFile;
        java.lang.String stateFileName = null;
        // For example, after setStateFile(f) the flags are 0x1, 0x1 & 0x3 is nonzero, and the view
        // shows f.getName(). With a null state file the view gets null text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (stateFile != null) {
                stateFileName = stateFile.getName();
            }
            this.tvFileName.setText(stateFileName);
        }
    }
}
