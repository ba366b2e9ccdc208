/*
 * Second concrete binding for the FragmentAutoEqTwoBinding base class, matching
 * FragmentAutoEqTwoBindingImpl line for line: same id-to-slot table, same 11-slot mapBindings
 * call, same constructor wiring and flag handling. The public constructor maps the root's views by
 * id, and the private one casts slots 1 to 10 into the base fields while keeping slot 0 as the
 * root ConstraintLayout. Pending work lives in mDirtyFlags under synchronized(this); invalidateAll
 * sets it and requests a rebind, and executeBindings clears it. A change to the base constructor's
 * parameter list has to be mirrored here and in FragmentAutoEqTwoBindingImpl.
 */
package com.selrizo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.R;

public class FragmentAutoEqTwoBindingSw600dpImpl extends FragmentAutoEqTwoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here are the indexes the private constructor casts from; a new view needs
        // both an entry here and a matching index there.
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

    public FragmentAutoEqTwoBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 11 slots: the root at 0 and the ten mapped views at 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentAutoEqTwoBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example tvStepTwo is read from slot 4 and clActionsContainer from slot 6; the casts
        // must follow the base constructor's parameter order, not slot order.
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
        // Clears the root's tag once the views are mapped; setRootTag then ties this binding to
        // the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole flag word with 0x2, so hasPendingBindings turns true and
                // requestRebind schedules executeBindings.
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
        // Only variable id 4 is recognised; other ids return false and change nothing.
        if (4 == variableId) {
            setAutoEqVM((com.selrizo.app.ui.viewmodel.AutoEqViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAutoEqVM(@Nullable com.selrizo.app.ui.viewmodel.AutoEqViewModel AutoEqVM) {
        // Stores the view model for getAutoEqVM without setting any dirty bit or requesting a
        // rebind.
        this.mAutoEqVM = AutoEqVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset happen under the same lock that invalidateAll and hasPendingBindings use,
        // so after this block hasPendingBindings returns false until a new invalidation.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
