/*
 * Concrete binding for fragment_auto_eq_two that finds ten views by resource id and hands them to
 * the base class fields. The public constructor runs mapBindings over the root with an 11-slot
 * array, where slot 0 is the root ConstraintLayout and slots 1 to 10 come from sViewsWithIds. The
 * private constructor then casts each slot into the base constructor. mDirtyFlags, guarded by
 * synchronized(this), records pending work: invalidateAll sets it and requests a rebind,
 * executeBindings takes and clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.selrizo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.R;

public class FragmentAutoEqTwoBindingImpl extends FragmentAutoEqTwoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; the private constructor indexes by
        // these slot numbers, so the table and the casts must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_auto_eq, 1);
        sViewsWithIds.put(R.id.tv_auto_eq, 2);
        sViewsWithIds.put(R.id.cv_instructions, 3);
        sViewsWithIds.put(com.mkprofessional.app.R.id.tvStepTwo, 4);
        sViewsWithIds.put(com.mkprofessional.app.R.id.progress, 5);
        sViewsWithIds.put(R.id.clActionsContainer, 6);
        sViewsWithIds.put(com.mkprofessional.app.R.id.progressBar, 7);
        sViewsWithIds.put(com.mkprofessional.app.R.id.tvAbort, 8);
        sViewsWithIds.put(com.mkprofessional.app.R.id.tvSkip, 9);
        sViewsWithIds.put(com.mkprofessional.app.R.id.tvContinue, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAutoEqTwoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: slot 0 for the root plus the ten ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentAutoEqTwoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor order: clActionsContainer from slot 6, cvInstructions
        // 3, ivAutoEq 1, progress 5, progressBar 7, tvAbort 8, tvAutoEq 2, tvContinue 10, tvSkip
        // 9, tvStepTwo 4.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's tag after mapping, then setRootTag records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced; any nonzero value keeps
                // hasPendingBindings true until executeBindings clears it.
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
        // 4 is the only variable id accepted and goes to setAutoEqVM; any other id leaves state
        // untouched and returns false, telling the caller this layout has no such variable.
        if (4 == variableId) {
            setAutoEqVM((com.selrizo.app.ui.viewmodel.AutoEqViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAutoEqVM(@Nullable com.selrizo.app.ui.viewmodel.AutoEqViewModel AutoEqVM) {
        // Only stores the reference for getAutoEqVM; no dirty bit is set and no rebind is
        // requested.
        this.mAutoEqVM = AutoEqVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the local field count passed up is 0 and no observable field is
        // registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags inside one lock, so an invalidateAll from another thread
        // lands either before the copy or afterwards as a new pending bit, never lost between the
        // two.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
